/*
 * Converts PageDataDto to and from a JSON object with two required keys, subTitle and categories.
 * fromJson reads the object once and matches each key to an index in options. It passes the value
 * to the string adapter or the list adapter, both built from the shared Moshi instance. It keeps
 * the results in local variables and checks that they are present only after the object closes.
 * toJson writes both keys in a fixed order through the same adapters.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

/**
 * ADAPTER for [PageDataDto]
 *
 * Handles Moshi to JSON Conversion
 */
class PageDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageDataDto>() {

    /**
     * The order of the names sets the index that selectName returns: 0 for subTitle and 1 for
     * categories.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "subTitle",
            "categories"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "subTitle"
        )

    /**
     * Built for List<PageCategoryDto> through a parameterized type, so each element is read and
     * written by the adapter Moshi supplies for PageCategoryDto.
     */
    private val listOfPageCategoryDtoAdapter: JsonAdapter<List<PageCategoryDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, PageCategoryDto::class.java
            ), emptySet(), "categories"
        )

    override fun fromJson(reader: JsonReader): PageDataDto {
        reader.beginObject()

        var subTitle: String? = null
        var categories: List<PageCategoryDto>? = null

        while (reader.hasNext()) {
            // An unknown key (-1) is skipped along with its value. A repeated key overwrites the
            // earlier value. A JSON null for a known key throws instead of being stored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    subTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subTitle",
                            "subTitle",
                            reader
                        )
                }
                1 -> {
                    categories = listOfPageCategoryDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "categories",
                            "categories",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // Checked after endObject so that keys may come in any order. A key that never appeared
        // fails here.
        if (subTitle == null) {
            throw Util.missingProperty("subTitle", "subTitle", reader)
        }

        if (categories == null) {
            throw Util.missingProperty("categories", "categories", reader)
        }

        return PageDataDto(subTitle, categories)
    }

    override fun toJson(writer: JsonWriter, value: PageDataDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)

        writer.name("categories")
        listOfPageCategoryDtoAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 matches the built text: 21 characters for the prefix, 11 for
        // PageDataDto and 1 for the closing parenthesis.
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(")
            append("PageDataDto")
            append(')')
        }.toString()
    }
}
