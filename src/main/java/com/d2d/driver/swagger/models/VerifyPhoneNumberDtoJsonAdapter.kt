/*
 * Maps VerifyPhoneNumberDto to and from a three-field JSON object for Moshi. fromJson keeps one
 * nullable local per field and fills it when selectName matches that field's index, skipping
 * unknown names. After endObject it builds the DTO, failing on the first field still unset. toJson
 * writes the fields in the order phoneNumber, firebaseAuthUID, firebaseAuthToken, and all three go
 * through one shared string adapter.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerifyPhoneNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPhoneNumberDto>() {

    /**
     * selectName returns indexes 0, 1 and 2 in this order, so the list must stay in step with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber",
        "firebaseAuthUID", "firebaseAuthToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(), "phoneNumber"
    )

    override fun fromJson(reader: JsonReader): VerifyPhoneNumberDto {
        var phoneNumber: String? = null
        var firebaseAuthUID: String? = null
        var firebaseAuthToken: String? = null
        // beginObject throws if the next token is not an object, for example an array or a JSON
        // null.
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, an object with only phoneNumber and firebaseAuthUID gets through the
            // loop but throws at construction for firebaseAuthToken.
            when (reader.selectName(options)) {
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber",
                        "phoneNumber", reader)
                1 -> firebaseAuthUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firebaseAuthUID",
                        "firebaseAuthUID", reader)
                2 -> firebaseAuthToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firebaseAuthToken",
                        "firebaseAuthToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when all three keys are missing the error reports
        // phoneNumber.
        return VerifyPhoneNumberDto(
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                    "phoneNumber", reader),
                firebaseAuthUID = firebaseAuthUID ?: throw Util.missingProperty("firebaseAuthUID",
                    "firebaseAuthUID", reader),
                firebaseAuthToken = firebaseAuthToken ?: throw Util.missingProperty(
                    "firebaseAuthToken", "firebaseAuthToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyPhoneNumberDto?) {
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
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyPhoneNumberDto)"
}
