/*
 * Converts ResetPasswordByEmailDto to and from JSON objects with three string members. fromJson
 * collects each known name into a nullable local and skips unknown names. It builds the DTO only
 * once the object ends. toJson writes the three names in a fixed order through one shared string
 * adapter.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordByEmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordByEmailDto>() {
    /**
     * The index of each name here is the value selectName returns, matching the numbered branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email", "verifyCode", "newPassword"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "email"
    )

    override fun fromJson(reader: JsonReader): ResetPasswordByEmailDto {

        var email: String? = null
        var verifyCode: String? = null
        var newPassword: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a repeated name simply overwrites the
                // earlier value.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> verifyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifyCode", "verifyCode", reader)
                2 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword", "newPassword", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three names absent from the object throws here, so {"email":"a"} fails on
        // verifyCode, the first missing field in constructor order.
        return ResetPasswordByEmailDto(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            verifyCode = verifyCode ?: throw Util.missingProperty("verifyCode", "verifyCode", reader),
            newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordByEmailDto?) {
        // This adapter can't write null; callers needing that must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("verifyCode")
        stringAdapter.toJson(writer, value.verifyCode)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return kotlin.text.buildString(45) {
                append("GeneratedJsonAdapter(").append("ResetPasswordByEmailDto").append(')')
        }
    }
}
