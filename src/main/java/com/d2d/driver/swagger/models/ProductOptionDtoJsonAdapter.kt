/*
 * Converts ProductOptionDto to and from a JSON object with a string "name" and a "values" array of
 * ProductOptionValueDto. The array goes through a Moshi list adapter built from a parameterized
 * List type. fromJson accepts the keys in any order, skips unknown keys, and needs both keys to be
 * present and non-null. toJson writes "name" first, then "values".
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductOptionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductOptionDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * The parameterized type keeps the element type, so each array element is decoded as a
   * ProductOptionValueDto.
   */
  private val listOfProductOptionValueDtoAdapter: JsonAdapter<List<ProductOptionValueDto>> =
      moshi.adapter<List<ProductOptionValueDto>>(Types.newParameterizedType(List::class.java,
      ProductOptionValueDto::class.java), emptySet(), "values")

  public override fun fromJson(reader: JsonReader): ProductOptionDto {
    var name: String? = null
    var values: List<ProductOptionValueDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> values = listOfProductOptionValueDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key given as JSON null has already failed with unexpectedNull, so a null reaching this
    // point means the key never appeared, which missingProperty reports.
    return ProductOptionDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductOptionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("values")
    listOfProductOptionValueDtoAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  /**
   * 38 is the length of "GeneratedJsonAdapter(ProductOptionDto)".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProductOptionDto").append(')') }
}
