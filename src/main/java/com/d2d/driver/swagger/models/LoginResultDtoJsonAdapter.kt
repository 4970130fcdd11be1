/*
 * Converts LoginResultDto to and from a JSON object with the required keys "user" and
 * "sessionToken". fromJson reads keys in any order and skips unknown ones. It throws when either
 * value is JSON null, and it throws again after the object ends if either key never appeared.
 * toJson writes both keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class LoginResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user", "sessionToken")

    /**
     * The nested user object is parsed and written by whatever UserDto adapter Moshi supplies, so
     * its field rules come from that adapter.
     */
    private val userDtoAdapter: JsonAdapter<UserDto> = moshi.adapter(UserDto::class.java, emptySet(), "user")

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "sessionToken")

    override fun toString(): kotlin.String {
        return buildString(36) { append("GeneratedJsonAdapter(").append("LoginResultDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): LoginResultDto {
        var user: UserDto? = null
        var sessionToken: kotlin.String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null user fails right away at this key. When the key is repeated, its
                    // later value replaces the earlier one.
                    user = userDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                1 -> {
                    sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are checked after endObject, user before sessionToken, so only the first
        // absent one is reported.
        return LoginResultDto(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader)
        )
    }

    /**
     * A null value throws instead of being written; use nullSafe to allow null.
     */
    override fun toJson(writer: JsonWriter, `value`: LoginResultDto?) {
        if (`value` == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        userDtoAdapter.toJson(writer, `value`.user)

        writer.name("sessionToken")
        stringAdapter.toJson(writer, `value`.sessionToken)

        writer.endObject()
    }
}
