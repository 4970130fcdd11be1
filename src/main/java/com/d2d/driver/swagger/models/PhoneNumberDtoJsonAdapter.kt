/*
 * Moshi adapter that reads and writes PhoneNumberDto as an object with one required phoneNumber
 * key. fromJson accepts the key in any position, skips any other keys and builds the DTO after the
 * object closes. toJson emits only phoneNumber and refuses a null DTO.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneNumberDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): PhoneNumberDto {
        var phoneNumber: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for phoneNumber; a JSON null here throws unexpectedNull
                // instead of reaching the non-null constructor parameter.
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                        "phoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // phoneNumber is still null here only when the key never appeared, for example
        // {"phone":"1"}, which throws missingProperty.
        return PhoneNumberDto(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PhoneNumberDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)

        writer.endObject()
    }

    /**
     * 36 = 21-character prefix + 14-character class name + closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PhoneNumberDto").append(')')
    }
}
