/*
 * Reads and writes FileIdDto as a JSON object with one string member, fileId. The string itself is
 * handled by an adapter obtained from the Moshi instance.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class FileIdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FileIdDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("fileId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "fileId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FileIdDto").append(')')
    }

  override fun fromJson(reader: JsonReader): FileIdDto {
    var fileId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for fileId throws at once. If the name appears twice, the later value
        // wins.
        0 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId",
            "fileId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with fileId still null means the name never appeared, so a missing-property
    // error is thrown instead of building the object.
    return FileIdDto(
        fileId = fileId ?: throw Util.missingProperty("fileId", "fileId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FileIdDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileId")
    stringAdapter.toJson(writer, value.fileId)
    writer.endObject()
  }
}
