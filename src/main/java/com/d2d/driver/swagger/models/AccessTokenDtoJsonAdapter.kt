/*
 * Converts AccessTokenDto to and from a JSON object with Moshi. fromJson matches each key against
 * options and hands the value to the String or Long adapter. It builds the object only once all
 * three keys have been seen. toJson writes the same three keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "unused")
class AccessTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccessTokenDto>() {
    /**
     * Indices 0, 1 and 2 here are the branches of the when in fromJson, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "refresh_token",
        "access_token",
        "expires_in"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "refresh_token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expires_in")

    override fun fromJson(reader: JsonReader): AccessTokenDto {
        var refreshToken: kotlin.String? = null
        var accessToken: kotlin.String? = null
        var expiresIn: kotlin.Long? = null

        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                // A key present with JSON null throws here, while a key that never appears throws
                // later as missing; a repeated key keeps its last value.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
                2 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in", "expires_in", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        // For example, {"access_token":"a","expires_in":60} lacks refresh_token and throws here.
        return AccessTokenDto(
            refresh_token = refreshToken ?: throw Util.missingProperty("refresh_token",
                "refresh_token", reader),
            access_token = accessToken ?: throw Util.missingProperty("access_token",
                "access_token", reader),
            expires_in = expiresIn ?: throw Util.missingProperty("expires_in", "expires_in",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessTokenDto?) {
        if (value_ == null) {
            // Null cannot be written as an object here; a nullSafe wrapper emits JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refresh_token)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expires_in)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AccessTokenDto").append(')')
    }
}
