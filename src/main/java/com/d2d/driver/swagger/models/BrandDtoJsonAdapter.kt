/*
 * Converts BrandDto to and from JSON with Moshi. fromJson reads the object's keys in any order
 * into local variables. It dispatches on the index that selectName returns for the six names in
 * options, and builds the DTO after endObject. toJson writes the same six keys in a fixed order,
 * and the three FileDto fields share one adapter obtained from Moshi.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BrandDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandDto>() {
    /**
     * Each name's position here is its case number in fromJson, so reordering this list requires
     * renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "description", "banner", "logo", "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String type as stringAdapter but nullable, so name and description accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> =
        moshi.adapter(FileDto::class.java, emptySet(), "banner")

    override fun fromJson(reader: JsonReader): BrandDto {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var description: String? = null
        var banner: FileDto? = null
        var logo: FileDto? = null
        var image: FileDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is the only required field: an explicit null throws unexpectedNull here, and
                // an absent key throws missingProperty when the DTO is built.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // For optional fields, a JSON null and a missing key both leave null, and a
                // repeated key keeps the last value.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> banner = nullableFileDtoAdapter.fromJson(reader)
                4 -> logo = nullableFileDtoAdapter.fromJson(reader)
                5 -> image = nullableFileDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"7","logo":null,"extra":1} gives id "7", every other field null, and
        // "extra" is skipped.
        return BrandDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            description = description,
            banner = banner,
            logo = logo,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written in the order of options, including those whose values are
        // null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("banner")
        nullableFileDtoAdapter.toJson(writer, value_.banner)
        writer.name("logo")
        nullableFileDtoAdapter.toJson(writer, value_.logo)
        writer.name("image")
        nullableFileDtoAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * 30 is the exact length: 21 characters for "GeneratedJsonAdapter(", 8 for "BrandDto" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BrandDto").append(')')
    }
}
