/*
 * Converts LoginDto to and from a JSON object with two required string keys. fromJson scans the
 * keys in any order and skips unknown ones. It fails in two separate ways: when a key holds JSON
 * null, and when a key never appears. toJson writes both keys in a fixed order through one shared
 * String adapter.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class LoginDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginDto>() {

    /**
     * Index 0 maps to emailOrPhoneNumber and index 1 to password, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emailOrPhoneNumber", "password")

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "emailOrPhoneNumber")

    override fun toString(): kotlin.String {
        return buildString(30) { append("GeneratedJsonAdapter(").append("LoginDto").append(')') }
    }

    /**
     * A key repeated in the input is read again, and its later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): LoginDto {
        var emailOrPhoneNumber: kotlin.String? = null
        var password: kotlin.String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here, at the offending key, before the rest of the object
                    // is read.
                    emailOrPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailOrPhoneNumber", "emailOrPhoneNumber", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing key is reported only after the whole object has been consumed, and
        // emailOrPhoneNumber is checked first.
        return LoginDto(
            emailOrPhoneNumber = emailOrPhoneNumber ?: throw Util.missingProperty("emailOrPhoneNumber", "emailOrPhoneNumber", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * A null value throws rather than being written; wrapping with nullSafe is needed for nullable
     * use.
     */
    override fun toJson(writer: JsonWriter, `value`: LoginDto?) {
        if (`value` == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("emailOrPhoneNumber")
        stringAdapter.toJson(writer, `value`.emailOrPhoneNumber)

        writer.name("password")
        stringAdapter.toJson(writer, `value`.password)

        writer.endObject()
    }
}
