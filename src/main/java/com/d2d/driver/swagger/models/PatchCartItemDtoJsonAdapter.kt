/*
 * Reads and writes PatchCartItemDto JSON while keeping the data class defaults for keys missing
 * from the input. mask0 starts with all bits set, and reading a key clears its bit. If both bits
 * are cleared, the normal constructor is called. Otherwise the defaults constructor gets the mask,
 * and each still-set bit makes Kotlin use that parameter's default. That constructor is looked up
 * by reflection once and kept in a volatile field.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchCartItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatchCartItemDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quantity", "checked")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "checked")

  /**
   * Concurrent first calls may each look up the constructor; each stores the same result.
   */
  @Volatile
  private var constructorRef: Constructor<PatchCartItemDto>? = null


  override fun fromJson(reader: JsonReader): PatchCartItemDto {
    // These placeholders reach the object only through the plain constructor, which runs only
    // after both keys overwrote them.
    var quantity: Int? = 0
    var checked: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity",
              reader)
          // Clears bit 0, so with only "quantity" present mask0 ends as 0xfffffffe (-2).
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked",
              "checked", reader)
          // Clears bit 1 for "checked".
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc (-4) means both low bits were cleared. For {"quantity":3}, mask0 is -2 and the
    // reflective path runs, so checked takes its default of true.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PatchCartItemDto(
          quantity = quantity as Int,
          checked = checked as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PatchCartItemDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          quantity,
          checked,
          mask0,
          null
      )
    }
  }

  /**
   * Both fields are always written, so a default-valued field still appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: PatchCartItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("checked")
    booleanAdapter.toJson(writer, value_.checked)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "PatchCartItemDto" + ")"
}
