/*
 * Converts ProductItemDto to and from a JSON object with the keys "quantity" and "productId",
 * using Moshi's Int and String adapters for the values. fromJson accepts the keys in any order,
 * skips unknown keys and rejects a JSON null for either one. A missing "productId" fails, while a
 * missing "quantity" lets the DTO's own default apply through a reflective constructor cached in
 * constructorRef. toJson writes both keys, "quantity" first.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ProductItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductItemDto>() {
  /**
   * The index order here is what selectName returns: 0 for "quantity", 1 for "productId", and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quantity", "productId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productId")

  @Volatile
  private var constructorRef: Constructor<ProductItemDto>? = null

  public override fun fromJson(reader: JsonReader): ProductItemDto {
    // This 0 is only a placeholder: if "quantity" never arrives, it is passed with bit 0 still
    // set, and the constructor's default replaces it.
    var quantity: Int? = 0
    var productId: String? = null
    // Bit 0 is cleared once "quantity" has been read; otherwise its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 1.inv() is -2, every bit set except bit 0, so this matches only when "quantity" was read and
    // the plain constructor can receive every value.
    if (mask0 == 1.inv()) {
      return ProductItemDto(
          quantity = quantity as Int,
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
      )
    } else {
      // Use the synthetic constructor so the default value for "quantity" applies.
      val localConstructor: Constructor<ProductItemDto> = this.constructorRef ?:
          ProductItemDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 is still -1 here because "quantity" was absent, which tells the constructor to use
      // its default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          quantity,
          productId ?: throw Util.missingProperty("productId", "productId", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProductItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }

  /**
   * 36 is exactly the length of "GeneratedJsonAdapter(ProductItemDto)".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProductItemDto").append(')') }
}
