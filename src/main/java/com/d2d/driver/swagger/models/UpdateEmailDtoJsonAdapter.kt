/*
 * Reads and writes UpdateEmailDto JSON, using one shared nullable String adapter for all three
 * keys. fromJson accepts keys in any order and skips unknown ones. It calls the constructor
 * directly with no mask, so a missing key and an explicit null both produce null. toJson writes
 * all three keys in a fixed order and rejects a null DTO.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class UpdateEmailDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateEmailDto>() {
  /**
   * Indices 0–2 correspond to the branches in fromJson, so the names and branches must stay in the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentEmail", "newEmail", "verifyCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currentEmail")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateEmailDto").append(')') }

  override fun fromJson(reader: JsonReader): UpdateEmailDto {
    var currentEmail: String? = null
    var newEmail: String? = null
    var verifyCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each occurrence overwrites the local, so the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> currentEmail = nullableStringAdapter.fromJson(reader)
        1 -> newEmail = nullableStringAdapter.fromJson(reader)
        2 -> verifyCode = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UpdateEmailDto(
      currentEmail = currentEmail,
      newEmail = newEmail,
      verifyCode = verifyCode,
    )
  }

  override fun toJson(writer: JsonWriter, dto: UpdateEmailDto?) {
    // Throws on a null DTO; nullable values must go through nullSafe().
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentEmail")
    nullableStringAdapter.toJson(writer, dto.currentEmail)
    writer.name("newEmail")
    nullableStringAdapter.toJson(writer, dto.newEmail)
    writer.name("verifyCode")
    nullableStringAdapter.toJson(writer, dto.verifyCode)
    writer.endObject()
  }
}
