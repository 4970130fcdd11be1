/*
 * Converts SpotlightDto to and from a JSON object, and only id is required. Reading matches keys
 * by index against options and decodes each value through an adapter chosen for its type. It
 * builds the DTO after the closing brace. Writing emits all five keys in a fixed order. The nested
 * icon and products values go through adapters obtained from the same Moshi instance.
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
 * ADAPTER for [SpotlightDto]
 */
class SpotlightDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SpotlightDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "backgroundColor", "icon", "products")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(FileDto::class.java, emptySet(), "icon")
    /**
     * The type is built as List<ProductDto> so that Moshi supplies an adapter that decodes each
     * element as a ProductDto.
     */
    private val nullableListOfProductDtoAdapter: JsonAdapter<List<ProductDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductDto::class.java), emptySet(), "products")

    override fun fromJson(reader: JsonReader): SpotlightDto {
        reader.beginObject()
        var id: String? = null
        var description: String? = null
        var backgroundColor: String? = null
        var icon: FileDto? = null
        var products: List<ProductDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only id rejects an explicit null, while the other keys accept null and leave
                // their field null, the same as when they are absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                3 -> icon = nullableFileDtoAdapter.fromJson(reader)
                4 -> products = nullableListOfProductDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An id that never appeared raises a missing-property error here, after the whole object
        // has been consumed.
        return SpotlightDto(id = id ?: throw Util.missingProperty("id", "id", reader),
            description = description, backgroundColor = backgroundColor,
            icon = icon, products = products)
    }

    override fun toJson(writer: JsonWriter, dto: SpotlightDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when their values are null, and null values follow the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, dto.description)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, dto.backgroundColor)
        writer.name("icon")
        nullableFileDtoAdapter.toJson(writer, dto.icon)
        writer.name("products")
        nullableListOfProductDtoAdapter.toJson(writer, dto.products)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SpotlightDto").append(')')
    }
}
