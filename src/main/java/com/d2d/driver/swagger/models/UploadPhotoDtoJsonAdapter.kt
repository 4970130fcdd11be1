/*
 * Converts UploadPhotoDto to and from a JSON object whose single key, photo, must be present and
 * non-null. Reading stores the value in a local, skips unknown keys, and checks for absence only
 * after the object closes. Writing always emits the one key.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UploadPhotoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPhotoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "photo")

  override fun fromJson(reader: JsonReader): UploadPhotoDto {
    reader.beginObject()
    var photo: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null for photo fails immediately with Util.unexpectedNull, naming the
      // property. This differs from the key being absent, which is caught later.
      0 -> photo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo",
            reader)
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object never contained photo, for example {"other":1}, the local is still null here,
    // and Util.missingProperty raises the error.
    return UploadPhotoDto(
        photo = photo ?: throw Util.missingProperty("photo", "photo", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: UploadPhotoDto?) {
    // Rejects a null DTO; nullSafe() must wrap the adapter to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo")
    stringAdapter.toJson(writer, value.photo)
    writer.endObject()
  }

  /**
   * Only a readable label; the number presizes the builder.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UploadPhotoDto").append(')') }
}
