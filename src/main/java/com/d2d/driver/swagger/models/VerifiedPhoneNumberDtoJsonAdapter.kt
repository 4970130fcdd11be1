/*
 * Converts a JSON object to and from VerifiedPhoneNumberDto with Moshi's streaming reader and
 * writer. fromJson matches each name against a prebuilt options table, reads the one required
 * string through the shared string adapter and skips any other name. toJson writes the same
 * single-field object back.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerifiedPhoneNumberDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifiedPhoneNumberDto>() {

    /**
     * selectName returns a name's position in this table, so 0 means verifiedPhoneNumber and -1
     * means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("verifiedPhoneNumber")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(), "verifiedPhoneNumber"
    )

    override fun fromJson(reader: JsonReader): VerifiedPhoneNumberDto {
        var verifiedPhoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a key that never appears fails
                // only after the loop, when the DTO is built.
                0 -> verifiedPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verifiedPhoneNumber",
                        "verifiedPhoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifiedPhoneNumberDto(
                verifiedPhoneNumber = verifiedPhoneNumber ?: throw Util.missingProperty("verifiedPhoneNumber", "verifiedPhoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifiedPhoneNumberDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verifiedPhoneNumber")
        stringAdapter.toJson(writer, value.verifiedPhoneNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifiedPhoneNumberDto)"
}
