/*
 * Reads and writes ApiError as JSON with Moshi. fromJson walks the object's keys, matches each
 * against a fixed option list and builds the result from whatever it found, so missing keys just
 * stay null; toJson always writes both fields, nulls included.
 */
package com.d2d.driver.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiError>() {
  /**
   * The order here sets the indexes that selectName returns: 0 for statusCode, 1 for message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message")

  /**
   * Uses the boxed Int type so that a JSON null can come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): ApiError {
    var statusCode: Int? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means a key outside options; both the name and its value must be skipped to
      // keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> statusCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiError(
        statusCode = statusCode,
        message = message
    )
  }

  /**
   * A null value is rejected; callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ApiError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value.statusCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiError").append(')') }
}
