/*
 * Converts ProductOptionValueDto to and from a JSON object with a required string "name" and an
 * optional "thumbnail" object read as FileDto. The keys may come in any order, and unknown keys
 * are skipped. toJson writes "name" first, then "thumbnail".
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductOptionValueDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductOptionValueDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "thumbnail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Typed as nullable, so a JSON null for "thumbnail" gives null instead of an error.
   */
  private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter<FileDto?>(FileDto::class.java,
      emptySet(), "thumbnail")

  public override fun fromJson(reader: JsonReader): ProductOptionValueDto {
    var name: String? = null
    // Stays null when "thumbnail" is absent, which is accepted the same way as an explicit null.
    var thumbnail: FileDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> thumbnail = nullableFileDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only "name" is checked here; if it never appeared, missingProperty throws.
    return ProductOptionValueDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        thumbnail = thumbnail
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductOptionValueDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("thumbnail")
    nullableFileDtoAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }

  /**
   * 43 is the length of "GeneratedJsonAdapter(ProductOptionValueDto)".
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProductOptionValueDto").append(')') }
}
