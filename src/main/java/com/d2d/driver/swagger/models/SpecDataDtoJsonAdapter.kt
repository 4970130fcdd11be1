/*
 * Converts SpecDataDto to and from a JSON object with the keys name and value, both optional.
 * Reading fills two locals from matched keys and skips any others. Writing always passes both keys
 * in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

/**
 * ADAPTER for [SpecDataDto]
 */
class SpecDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SpecDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SpecDataDto {
        reader.beginObject()
        var name: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent key and an explicit null both leave the field null, so the resulting
                // object cannot tell them apart.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SpecDataDto(name, value)
    }

    override fun toJson(writer: JsonWriter, dto: SpecDataDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // A null field is written as a null value, and unless the writer serializes nulls, the key
        // is left out of the output.
        nullableStringAdapter.toJson(writer, dto.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, dto.value)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for the prefix, 11 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SpecDataDto").append(')')
    }
}
