package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2
import com.squareup.moshi.v_2

import ic.c_2

import oc.q0_2

/**
 * ADAPTER for [PageDataDto]
 *
 * Handles Moshi to JSON Conversion
 */
class PageDataDtoJsonAdapter(moshi: t_2) :
    f_2<PageDataDto>() {

    /**
     * The branch numbers in fromJson are positions in this list, so reordering or inserting names
     * means renumbering those branches too.
     */
    private val options: k_2.a_2 =
        k_2.a_2.a(
            "subTitle",
            "categories"
        )

    /**
     * One adapter serves subTitle; the name passed here labels the field and does not select a
     * different adapter.
     */
    private val stringAdapter: f_2<String> =
        moshi.f(
            String::class.java,
            q0_2.b(), "subTitle"
        )

    private val listOfPageCategoryDtoAdapter: f_2<List<PageCategoryDto>> =
        moshi.f(
            v_2.j(
                MutableList::class.java, PageCategoryDto::class.java
            ), q0_2.b(), "categories"
        )

    override fun fromJson(reader: k_2): PageDataDto {
        reader.b()

        var subTitle: String? = null
        var categories: List<PageCategoryDto>? = null

        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }
                0 -> {
                    // An explicit JSON null for subTitle throws at once, unlike an absent key,
                    // which is caught after the loop.
                    subTitle =
                        stringAdapter.fromJson(reader) ?: throw c_2.t(
                            "subTitle",
                            "subTitle",
                            reader
                        )
                }
                1 -> {
                    // An explicit null for categories fails here; an empty list is accepted.
                    categories = listOfPageCategoryDtoAdapter.fromJson(reader)
                        ?: throw c_2.t(
                            "categories",
                            "categories",
                            reader
                        )
                }
            }
        }
        reader.d()

        // A key that never appeared leaves its local null, so both required fields are checked
        // only after the whole object is read.
        if (subTitle == null) {
            throw c_2.l("subTitle", "subTitle", reader)
        }

        if (categories == null) {
            throw c_2.l("categories", "categories", reader)
        }

        return PageDataDto(subTitle, categories)
    }

    override fun toJson(writer: q_2, value: PageDataDto?) {
        // The declared type allows null, yet writing null is refused; callers must wrap the
        // adapter to emit nulls.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.b()
        writer.m("subTitle")
        stringAdapter.toJson(writer, value.subTitle)

        writer.m("categories")
        listOfPageCategoryDtoAdapter.toJson(writer, value.categories)
        writer.e()
    }

    override fun toString(): String {
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(")
            append("PageDataDto")
            append(')')
        }.toString()
    }
}
