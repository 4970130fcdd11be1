/*
 * Converts ProvinceDto to and from JSON with Moshi's streaming reader and writer. fromJson maps
 * each key through the options table to one of three fields and rejects a null or missing name or
 * code. toJson writes the three fields back in order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProvinceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProvinceDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "code",
        "default"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * javaObjectType asks for the boxed Boolean, whose adapter can yield null, unlike the
     * primitive boolean one.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "default"
    )

    override fun fromJson(reader: JsonReader): ProvinceDto {
        reader.beginObject()
        var name: String? = null
        var code: String? = null
        var default: Boolean? = null
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of the names in options.
            when (reader.selectName(options)) {
                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )

                1 -> code =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )

                // A JSON null and an absent key both leave default as null.
                2 -> default = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys are skipped together with their value rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A"} with no code passes the loop but fails here on code.
        return ProvinceDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            default = default
        )
    }

    override fun toJson(writer: JsonWriter, dto: ProvinceDto?) {
        if (dto == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("code")
        stringAdapter.toJson(writer, dto.code)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, dto.default)
        writer.endObject()
    }

    /**
     * Capacity 33 equals 21 + 11 + 1, the length of "GeneratedJsonAdapter(ProvinceDto)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProvinceDto").append(')')
    }
}
