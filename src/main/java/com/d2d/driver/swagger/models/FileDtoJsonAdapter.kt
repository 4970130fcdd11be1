/*
 * Converts FileDto to and from JSON with Moshi. Reading enforces that id and url are present and
 * non-null, leaves the three optional strings nullable and skips unknown keys. Writing emits all
 * five names in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FileDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "name", "type",
      "thumbnail")

  /**
   * This non-null adapter serves both id and url, and the nullable one below serves the three
   * optional fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): FileDto? {
    var id: String? = null
    var url: String? = null
    var name: String? = null
    var type: String? = null
    var thumbnail: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails immediately with the key's name rather than producing a
        // FileDto with a null id.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> thumbnail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognized name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is detected only after the whole object has been read. For
    // example, {"id":"a"} throws missingProperty for url.
    return FileDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        name = name,
        type = type,
        thumbnail = thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileDto?) {
    // A null DTO is rejected; nullSafe() must wrap the adapter for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(FileDto)": 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("FileDto").append(')')
  }
}
