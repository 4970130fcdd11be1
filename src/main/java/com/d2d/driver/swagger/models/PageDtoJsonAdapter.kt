/*
 * Converts PageDto to and from JSON with the keys id, title, content, data and image. Only id and
 * title are required and non-null. content, data and image accept a JSON null or may be absent,
 * and then stay null. Reading matches each key to an index in options and passes the value to a
 * per-type adapter from the shared Moshi instance. Writing goes through the same adapters in a
 * fixed key order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

/**
 * ADAPTER for [PageDto]
 *
 * Handles Moshi to JSON Conversion
 */
class PageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "content",
            "data",
            "image"
        )

    /**
     * Shared by id and title. Each read through it is followed by its own null check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "content"
        )

    private val nullablePageDataDtoAdapter: JsonAdapter<PageDataDto?> =
        moshi.adapter(
            PageDataDto::class.java,
            emptySet(), "data"
        )

    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> =
        moshi.adapter(
            FileDto::class.java,
            emptySet(), "image"
        )

    override fun fromJson(reader: JsonReader): PageDto {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var content: String? = null
        var data: PageDataDto? = null
        var image: FileDto? = null

        while (reader.hasNext()) {
            // The index follows the order of options: 0 id, 1 title, 2 content, 3 data, 4 image.
            // -1 means an unknown key, which is skipped with its value. A repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                // These three fields have no null check, so a JSON null and a missing key both
                // leave them null.
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> data = nullablePageDataDtoAdapter.fromJson(reader)
                4 -> image = nullableFileDtoAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Done after endObject, so the order of fields in the JSON does not matter. For example,
        // {"title":"A"} gets through the loop but fails here because id is missing.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }

        return PageDto(id, title, content, data, image)
    }

    override fun toJson(writer: JsonWriter, value: PageDto?) {
        // This adapter does not write a null PageDto itself. A caller that needs that uses
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("data")
        nullablePageDataDtoAdapter.toJson(writer, value.data)
        writer.name("image")
        nullableFileDtoAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 = a 21-character prefix + 7 for PageDto + 1 for the parenthesis.
        return StringBuilder(29).apply {
            append("GeneratedJsonAdapter(")
            append("PageDto")
            append(')')
        }.toString()
    }
}
