/*
 * Converts NewQuestionDto to and from a JSON object with one required string key, question.
 * Unknown keys are skipped, and toJson writes the value back under the same key.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NewQuestionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewQuestionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("question")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "question")

    /**
     * Capacity 36 is 21 for GeneratedJsonAdapter( plus 14 for NewQuestionDto plus one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("NewQuestionDto").append(')') }

    override fun fromJson(reader: JsonReader): NewQuestionDto? = reader.run {
        var question: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null for question fails here with unexpectedNull; a repeated
                // key keeps the last value.
                0 -> question = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("question", "question", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // If question is still null here, the key never appeared, and missingProperty reports that
        // as an error instead of building the object.
        return NewQuestionDto(
            question = question ?: throw Util.missingProperty("question", "question", this)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewQuestionDto?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("question")
        stringAdapter.toJson(this, value_.question)

        endObject()
    }
}
