/*
 * Converts LoginWithPhoneDto to and from a flat JSON object with three string keys. fromJson reads
 * names in any order and records each value in a nullable local, then requires all three once the
 * object ends. toJson writes the keys in declaration order, and one string adapter serves every
 * field.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginWithPhoneDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginWithPhoneDto>() {

    /**
     * Positions give the selectName results: phoneNumber 0, firebaseAuthUID 1, firebaseAuthToken
     * 2; unmatched names return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "firebaseAuthUID", "firebaseAuthToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): LoginWithPhoneDto {
        var phoneNumber: String? = null
        var firebaseAuthUID: String? = null
        var firebaseAuthToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws immediately, and a duplicate key keeps the last
            // value read.
            when (reader.selectName(options)) {
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                1 -> firebaseAuthUID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firebaseAuthUID", "firebaseAuthUID", reader)
                2 -> firebaseAuthToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firebaseAuthToken", "firebaseAuthToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order phoneNumber, UID, token, so the error names the
        // first absent one.
        return LoginWithPhoneDto(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
                    reader),
            firebaseAuthUID = firebaseAuthUID ?: throw
                    Util.missingProperty("firebaseAuthUID", "firebaseAuthUID", reader),
            firebaseAuthToken = firebaseAuthToken ?: throw
                    Util.missingProperty("firebaseAuthToken", "firebaseAuthToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginWithPhoneDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("firebaseAuthUID")
        stringAdapter.toJson(writer, value_.firebaseAuthUID)
        writer.name("firebaseAuthToken")
        stringAdapter.toJson(writer, value_.firebaseAuthToken)
        writer.endObject()
    }

    /**
     * 39 is the exact result length: 21 for the prefix, 17 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LoginWithPhoneDto").append(')')
    }
}
