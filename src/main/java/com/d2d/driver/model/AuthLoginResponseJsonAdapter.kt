/*
 * Reads and writes AuthLoginResponse as JSON with Moshi. Unlike ApiError, both fields are
 * required: an explicit null fails as soon as that key is read, and a missing key fails once the
 * object has ended.
 */
package com.d2d.driver.model

import com.d2d.driver.swagger.models.UserDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthLoginResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthLoginResponse>() {
  /**
   * selectName maps index 0 to user and index 1 to sessionToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "sessionToken")

  private val userDtoAdapter: JsonAdapter<UserDto> = moshi.adapter(UserDto::class.java, emptySet(),
      "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionToken")

  override fun fromJson(reader: JsonReader): AuthLoginResponse {
    var user: UserDto? = null
    var sessionToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for this non-null field throws at once instead of leaving the local variable
        // null.
        0 -> user = userDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        1 -> sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sessionToken", "sessionToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The local variables are still null only if their key never appeared, which throws a
    // missing-property error; for example, an object holding only "user" fails on sessionToken.
    reader.endObject()
    return AuthLoginResponse(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken",
            reader)
    )
  }

  /**
   * A null value is rejected here; callers that need to write null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AuthLoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userDtoAdapter.toJson(writer, value.user)
    writer.name("sessionToken")
    stringAdapter.toJson(writer, value.sessionToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthLoginResponse").append(')') }
}
