/*
 * Converts VideoDto to and from a JSON object with two required keys, "video" and "thumbnail".
 * Both keys go through one FileDto adapter taken from the Moshi instance passed in. Reading
 * matches each name against a prebuilt options table, keeps each value in a local and skips
 * unknown keys. The object is built only after the closing brace; writing emits both keys in fixed
 * order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoDto>() {
  /**
   * selectName returns the index in this table: 0 for "video", 1 for "thumbnail" and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video", "thumbnail")

  private val fileDtoAdapter: JsonAdapter<FileDto> = moshi.adapter(FileDto::class.java, emptySet(),
      "video")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VideoDto").append(')') }

  override fun fromJson(reader: JsonReader): VideoDto {
    var video: FileDto? = null
    var thumbnail: FileDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for this key fails here instead of being stored.
        0 -> video = fileDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video",
            reader)
        1 -> thumbnail = fileDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and fails here; a key that appears twice
    // keeps its last value.
    return VideoDto(
        video = video ?: throw Util.missingProperty("video", "video", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoDto?) {
     if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    fileDtoAdapter.toJson(writer, value_.video)
    writer.name("thumbnail")
    fileDtoAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
