/*
 * Reads and writes SignUpEmailDto as a JSON object whose four keys are all required strings.
 * fromJson accepts the keys in any order and ignores unknown ones. It fails on a JSON null for a
 * known key while reading, and on any key still missing once the object ends. toJson writes the
 * keys in declaration order, and all fields go through one non-null String adapter.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpEmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpEmailDto>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * that order.
     */
    private val options = JsonReader.Options.of(
        "fullName",
        "password",
        "email",
        "verifyCode")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fullName")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SignUpEmailDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpEmailDto {
        // The locals are nullable so that null can mark a key not yet seen, which is checked after
        // endObject.
        var fullName: kotlin.String? = null
        var password: kotlin.String? = null
        var email: kotlin.String? = null
        var verifyCode: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null such as "fullName": null throws here with the field's name
                // instead of being stored.
                0 ->
                    fullName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fullName", "fullName", reader)
                1 ->
                    password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)
                2 ->
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                3 ->
                    verifyCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verifyCode", "verifyCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key throws with its name, so for
        // {"fullName":"A","password":"b","email":"c"} the check fails on verifyCode.
        return SignUpEmailDto(
            fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            verifyCode = verifyCode ?: throw Util.missingProperty("verifyCode", "verifyCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpEmailDto?) {
        // Writing a null DTO throws, and callers that want JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("verifyCode")
        stringAdapter.toJson(writer, value.verifyCode)
        writer.endObject()
    }
}
