/*
 * Reads and writes ChoiceDto as a JSON object with the string fields code and text, using one
 * String adapter from Moshi for both. fromJson fills nullable locals while it scans keys, so keys
 * may arrive in any order and a repeated key keeps its last value; unknown keys are skipped. After
 * the object closes, an absent field raises a missing-property error, whereas an explicit JSON
 * null raises at once.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChoiceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChoiceDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "text")

    /**
     * One adapter serves both fields because they share a type; the "code" argument only names the
     * field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChoiceDto"})"

    override fun fromJson(reader: JsonReader): ChoiceDto {
        var code: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChoiceDto(
            code = code ?: throw Util.missingProperty("code", "code", reader),
text = text ?: throw Util.missingProperty("text", "text", reader)

        )
    }

    override fun toJson(writer: JsonWriter, value: ChoiceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)

        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)

        writer.endObject()
    }
}
