package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * ADAPTER for [PageFaqDto]
 *
 * Handles Moshi to JSON Conversion
 */
class PageFaqDtoJsonAdapter(moshi: t_2) :
    f_2<PageFaqDto>() {

    /**
     * Branch 0 is question and branch 1 is answer, in list order.
     */
    private val options: k_2.a_2 =
        k_2.a_2.a(
            "question",
            "answer"
        )

    /**
     * This single adapter is used for both question and answer.
     */
    private val stringAdapter: f_2<String> =
        moshi.f(
            String::class.java,
            q0_2.b(), "question"
        )

    override fun fromJson(reader: k_2): PageFaqDto {
        reader.b()

        var question: String? = null
        var answer: String? = null
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }
                0 -> {
                    // An explicit null throws during the loop; a missing key throws after it.
                    question = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "question",
                        "question",
                        reader
                    )
                }
                1 -> {
                    answer = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "answer", "answer", reader
                    )
                }
            }
        }
        reader.d()

        // Checked after the loop because either key may arrive in any order or not at all.
        if (question == null) {
            throw c_2.l("question", "question", reader)
        }

        if (answer == null) {
            throw c_2.l("answer", "answer", reader)
        }

        return PageFaqDto(question, answer)
    }

    override fun toJson(writer: q_2, value: PageFaqDto?) {
        // Writing null is refused; wrap the adapter to allow null values.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.b()
        writer.m("question")
        stringAdapter.toJson(writer, value.question)
        writer.m("answer")
        stringAdapter.toJson(writer, value.answer)
        writer.e()
    }

    override fun toString(): String {
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(")
            append("PageFaqDto")
            append(')')
        }.toString()
    }
}
