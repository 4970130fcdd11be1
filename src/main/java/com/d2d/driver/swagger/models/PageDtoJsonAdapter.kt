package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * ADAPTER for [PageDto]
 *
 * Handles Moshi to JSON Conversion
 */
class PageDtoJsonAdapter(moshi: t_2) : f_2<PageDto>() {

    /**
     * fromJson maps each branch number to its position here: 0 id, 1 title, 2 content, 3 data, 4
     * image.
     */
    private val options: k_2.a_2 =
        k_2.a_2.a(
            "id",
            "title",
            "content",
            "data",
            "image"
        )

    /**
     * The same non-null adapter is reused for title, since both fields are required strings.
     */
    private val stringAdapter: f_2<String> =
        moshi.f(
            String::class.java,
            q0_2.b(), "id"
        )

    private val nullableStringAdapter: f_2<String?> =
        moshi.f(
            String::class.java,
            q0_2.b(), "content"
        )

    private val nullablePageDataDtoAdapter: f_2<PageDataDto?> =
        moshi.f(
            PageDataDto::class.java,
            q0_2.b(), "data"
        )

    private val nullableFileDtoAdapter: f_2<FileDto?> =
        moshi.f(
            FileDto::class.java,
            q0_2.b(), "image"
        )

    override fun fromJson(reader: k_2): PageDto {
        reader.b()

        var id: String? = null
        var title: String? = null
        var content: String? = null
        var data: PageDataDto? = null
        var image: FileDto? = null

        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }
                0 -> {
                    // A JSON null for id or title throws right away; an absent key is reported
                    // after the loop instead.
                    id = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "title",
                        "title",
                        reader
                    )
                }
                // The optional fields accept null and keep null when their key is absent, so no
                // check follows for them.
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> data = nullablePageDataDtoAdapter.fromJson(reader)
                4 -> image = nullableFileDtoAdapter.fromJson(reader)
            }
        }

        reader.d()

        // Only id and title are required; the other three may stay null when their keys never
        // appear.
        if (id == null) {
            throw c_2.l("id", "id", reader)
        }

        if (title == null) {
            throw c_2.l("title", "title", reader)
        }

        return PageDto(id, title, content, data, image)
    }

    override fun toJson(writer: q_2, value: PageDto?) {
        // Null is refused even though the parameter is nullable; wrap the adapter to write nulls.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.b()
        writer.m("id")
        stringAdapter.toJson(writer, value.id)
        writer.m("title")
        stringAdapter.toJson(writer, value.title)
        // Optional fields are always written, so a null value still emits its key.
        writer.m("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.m("data")
        nullablePageDataDtoAdapter.toJson(writer, value.data)
        writer.m("image")
        nullableFileDtoAdapter.toJson(writer, value.image)
        writer.e()
    }

    override fun toString(): String {
        return StringBuilder(29).apply {
            append("GeneratedJsonAdapter(")
            append("PageDto")
            append(')')
        }.toString()
    }
}
