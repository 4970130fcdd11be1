/*
 * Reads and writes SendEmailVerificationDto as a JSON object with one required email key. fromJson
 * skips any other key. It throws unexpectedNull if email is JSON null and missingProperty if the
 * object ends without it. toJson rejects a null value instead of writing JSON null.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendEmailVerificationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SendEmailVerificationDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(SendEmailVerificationDto)"

    override fun fromJson(reader: JsonReader): SendEmailVerificationDto? {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the email key is duplicated, the last value read wins.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"email":"x","extra":1} the extra key is skipped and the result holds "x"; for
        // {} this line throws.
        return SendEmailVerificationDto(
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendEmailVerificationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
