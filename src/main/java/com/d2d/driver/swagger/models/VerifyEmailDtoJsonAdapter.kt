/*
 * Reads and writes VerifyEmailDto as a two-field JSON object for Moshi. fromJson collects
 * verifyCode and email into nullable locals while looping over the object's names. It builds the
 * DTO only once endObject has consumed the closing brace. toJson emits both fields in the same
 * order, through one shared string adapter, and both fields are required and non-null.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerifyEmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyEmailDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("verifyCode", "email")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(), "verifyCode"
    )

    override fun fromJson(reader: JsonReader): VerifyEmailDto {
        var verifyCode: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> verifyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verifyCode",
                        "verifyCode", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits for the loop so that each missing key can be detected. verifyCode is
        // checked first, so when both keys are absent the error names verifyCode.
        return VerifyEmailDto(
                verifyCode = verifyCode ?: throw Util.missingProperty("verifyCode", "verifyCode",
                    reader),
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyEmailDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verifyCode")
        stringAdapter.toJson(writer, value.verifyCode)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyEmailDto)"
}
