/*
 * Converts PromotionDto to and from JSON by streaming through Moshi's JsonReader and JsonWriter.
 * fromJson matches each key against the options table, hands the value to the adapter for that
 * field's type, and builds the DTO once the object closes. toJson writes all eight fields back in
 * a fixed order. Only id is required.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionDto>() {

    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson must
     * follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "status",
        "content",
        "thumbnail",
        "icon",
        "createdAt",
        "updatedAt"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * All six nullable string fields share this adapter, not only title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableFileDtoAdapter: JsonAdapter<com.d2d.driver.swagger.models.FileDto?> =
            moshi.adapter<com.d2d.driver.swagger.models.FileDto?>(com.d2d.driver.swagger.models.FileDto::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): PromotionDto {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var status: String? = null
        var content: String? = null
        var thumbnail: com.d2d.driver.swagger.models.FileDto? = null
        var icon: com.d2d.driver.swagger.models.FileDto? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here, and a missing id fails after the loop. A repeated
                // key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableStringAdapter.fromJson(reader)
                3 -> content = nullableStringAdapter.fromJson(reader)
                4 -> thumbnail = nullableFileDtoAdapter.fromJson(reader)
                5 -> icon = nullableFileDtoAdapter.fromJson(reader)
                6 -> createdAt = nullableStringAdapter.fromJson(reader)
                7 -> updatedAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key is skipped whole, nested objects included, so it
                    // never fails parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields that never appeared stay null, which is accepted for every field except id.
        return PromotionDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                status = status,
                content = content,
                thumbnail = thumbnail,
                icon = icon,
                createdAt = createdAt,
                updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, dto: PromotionDto?) {
        // Callers that need to write JSON null must wrap this adapter with nullSafe().
        if (dto == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, dto.title)
        writer.name("status")
        nullableStringAdapter.toJson(writer, dto.status)
        writer.name("content")
        nullableStringAdapter.toJson(writer, dto.content)
        writer.name("thumbnail")
        nullableFileDtoAdapter.toJson(writer, dto.thumbnail)
        writer.name("icon")
        nullableFileDtoAdapter.toJson(writer, dto.icon)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, dto.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, dto.updatedAt)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for
     * "PromotionDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PromotionDto").append(')')
    }
}
