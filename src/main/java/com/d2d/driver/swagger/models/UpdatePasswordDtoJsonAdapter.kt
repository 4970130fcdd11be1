/*
 * Converts UpdatePasswordDto to and from JSON, and both keys are required with non-null values.
 * fromJson reads keys in any order and skips unknown ones. An explicit null fails as soon as it is
 * read, and an absent key fails after the object is closed, both through Moshi's Util errors.
 * toJson writes both keys through the non-null string adapter and rejects a null DTO.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class UpdatePasswordDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePasswordDto>() {
  /**
   * Index 0 is currentPassword and index 1 is newPassword, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPassword", "newPassword")

  /**
   * Non-null String adapter shared by both fields, so a JSON null comes back as null and is turned
   * into an error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentPassword")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdatePasswordDto").append(')') }

  override fun fromJson(reader: JsonReader): UpdatePasswordDto {
    // These stay nullable only so the code can tell whether a key was seen before it builds the
    // object.
    var currentPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null value fails here immediately via Util.unexpectedNull, naming the field and reader
        // position.
        0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPassword",
            "currentPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword",
            "newPassword", reader)
      }
    }
    // The object is closed before the missing-key checks, so that error is raised only after every
    // key has been read.
    reader.endObject()
    // A key never seen leaves its local null, which Util.missingProperty reports as missing once the object is
    // fully read.
    return UpdatePasswordDto(
      currentPassword = currentPassword ?: throw Util.missingProperty("currentPassword",
          "currentPassword", reader),
      newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader),
    )
  }

  override fun toJson(writer: JsonWriter, dto: UpdatePasswordDto?) {
    // Throws on a null DTO; nullable values must be written through nullSafe().
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPassword")
    stringAdapter.toJson(writer, dto.currentPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, dto.newPassword)
    writer.endObject()
  }
}
