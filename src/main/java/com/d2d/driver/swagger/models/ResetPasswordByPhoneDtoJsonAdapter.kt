/*
 * Converts ResetPasswordByPhoneDto to and from JSON objects of four required string members.
 * fromJson reads names in any order into nullable locals and ignores unknown ones. It checks that
 * every member is present only after the closing brace. toJson writes all four names in
 * declaration order through one shared string adapter.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordByPhoneDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordByPhoneDto>() {
    /**
     * selectName returns the position of a matched name in this list, so 0 to 3 map to the
     * branches below and -1 means unmatched.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "phoneNumber", "firebaseAuthUID", "firebaseAuthToken", "newPassword"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "phoneNumber"
    )

    override fun fromJson(reader: JsonReader): ResetPasswordByPhoneDto {

        var phoneNumber: String? = null
        var firebaseAuthUID: String? = null
        var firebaseAuthToken: String? = null
        var newPassword: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any member throws immediately rather than leaving the local
                // null; duplicates keep the last value.
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                1 -> firebaseAuthUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firebaseAuthUID", "firebaseAuthUID", reader)
                2 -> firebaseAuthToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firebaseAuthToken", "firebaseAuthToken", reader)
                3 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword", "newPassword", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Both the unmatched name and its value, including any nested object or array,
                    // must be consumed so the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in constructor order, so an object lacking both
        // firebaseAuthUID and newPassword reports firebaseAuthUID.
        return ResetPasswordByPhoneDto(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            firebaseAuthUID = firebaseAuthUID ?: throw Util.missingProperty("firebaseAuthUID", "firebaseAuthUID", reader),
            firebaseAuthToken = firebaseAuthToken ?: throw Util.missingProperty("firebaseAuthToken", "firebaseAuthToken", reader),
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordByPhoneDto?) {
        // Rejects null instead of writing JSON null; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("firebaseAuthUID")
        stringAdapter.toJson(writer, value.firebaseAuthUID)
        writer.name("firebaseAuthToken")
        stringAdapter.toJson(writer, value.firebaseAuthToken)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return kotlin.text.buildString(45) {
                append("GeneratedJsonAdapter(").append("ResetPasswordByPhoneDto").append(')')
        }
    }
}
