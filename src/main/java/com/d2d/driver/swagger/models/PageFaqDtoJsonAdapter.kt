/*
 * Converts PageFaqDto to and from a JSON object with two required string keys, question and
 * answer. fromJson scans the object once, sends each matched key to the one shared string adapter,
 * and checks that both are present only after the object ends. toJson writes both keys in order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

/**
 * ADAPTER for [PageFaqDto]
 *
 * Handles Moshi to JSON Conversion
 */
class PageFaqDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageFaqDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "question",
            "answer"
        )

    /**
     * One adapter serves both fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "question"
        )

    override fun fromJson(reader: JsonReader): PageFaqDto {
        reader.beginObject()

        var question: String? = null
        var answer: String? = null
        while (reader.hasNext()) {
            // Per options, 0 is question and 1 is answer. -1 skips an unknown key and its value. A
            // later duplicate key replaces the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "question",
                        "question",
                        reader
                    )
                }
                1 -> {
                    answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answer", "answer", reader
                    )
                }
            }
        }
        reader.endObject()

        // For example, {"question":"Q"} passes the loop but fails here, because answer was never
        // set.
        if (question == null) {
            throw Util.missingProperty("question", "question", reader)
        }

        if (answer == null) {
            throw Util.missingProperty("answer", "answer", reader)
        }

        return PageFaqDto(question, answer)
    }

    override fun toJson(writer: JsonWriter, value: PageFaqDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("answer")
        stringAdapter.toJson(writer, value.answer)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 = 21 prefix characters + 10 for PageFaqDto + 1 for the parenthesis.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(")
            append("PageFaqDto")
            append(')')
        }.toString()
    }
}
