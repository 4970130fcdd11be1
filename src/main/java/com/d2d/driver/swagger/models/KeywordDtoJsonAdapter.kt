package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * Reads and writes KeywordDto, where name is required and image may be absent or null.
 */
class KeywordDtoJsonAdapter(moshi: t_2) : f_2<KeywordDto>() {
    private val options: k_2.a_2 = k_2.a_2.a("name", "image")

    private val stringAdapter: f_2<String> = moshi.f(
        String::class.java,
        q0_2.b(),
        "name"
    )

    private val nullableFileDtoAdapter: f_2<FileDto?> = moshi.f(
        FileDto::class.java,
        q0_2.b(),
        "image"
    )

    override fun fromJson(reader: k_2): KeywordDto {
        reader.b()

        var name: String? = null
        var image: FileDto? = null
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }

                // An explicit null for name fails at once rather than being treated like an absent
                // key.
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "name",
                        "name", reader
                    )

                1 ->
                    image = nullableFileDtoAdapter.fromJson(reader)
            }
        }
        reader.d()
        // A missing name key fails here after the whole object is consumed; a missing image stays
        // null.
        return KeywordDto(
            name = name ?: throw c_2.l("name", "name", reader),
            image
        )
    }

    override fun toJson(writer: q_2, dto: KeywordDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("name")
        stringAdapter.toJson(writer, dto.name)
        writer.m("image")
        // A null image is written as JSON null, not omitted.
        nullableFileDtoAdapter.toJson(writer, dto.image)
        writer.e()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeywordDto)"
    }
}
