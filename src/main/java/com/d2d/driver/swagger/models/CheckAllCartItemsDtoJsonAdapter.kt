/*
 * Converts between JSON and CheckAllCartItemsDto with Moshi, reading "shopId" and "checked" into
 * locals and skipping other names. If "checked" was present, the result is built directly.
 * Otherwise the Kotlin defaults constructor is looked up once, cached, and called with the mask so
 * checked gets its declared default of true. toJson always writes both fields.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckAllCartItemsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckAllCartItemsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shopId", "checked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shopId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "checked")

  @Volatile
  private var constructorRef: Constructor<CheckAllCartItemsDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CheckAllCartItemsDto").append(')') }

  override fun fromJson(reader: JsonReader): CheckAllCartItemsDto? {
    var shopId: String? = null
    var checked: Boolean? = false
    // Bit 1 (value 2) stands for checked, the second constructor parameter; it starts set so the
    // default applies unless a value is read.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null for shopId throws at once; an absent shopId throws missingProperty after
          // the object ends.
          shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId",
              reader)
        }

        1 -> {
          checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked",
              "checked", reader)
          // Value was read, so clear its bit: the default is not needed.
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared: {"shopId":"s","checked":false} matches and keeps false,
    // while {"shopId":"s"} leaves mask at -1 and gets checked = true through the defaults
    // constructor.
    if (mask == 0xfffffffd.toInt()) {
      // All parameters covered

      return CheckAllCartItemsDto(
          shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
          checked = checked!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CheckAllCartItemsDto::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
          checked,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckAllCartItemsDto?) {
    // Null input throws instead of writing JSON null; wrapping with nullSafe() handles nulls
    // before this is called.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("checked")
    booleanAdapter.toJson(writer, value_.checked)
    writer.endObject()
  }
}
