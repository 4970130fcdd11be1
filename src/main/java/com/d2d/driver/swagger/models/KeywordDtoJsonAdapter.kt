/*
 * Moshi adapter that converts JSON objects to and from KeywordDto. name must be present and
 * non-null, while image may be absent or null and is nested through the FileDto adapter taken from
 * the same Moshi instance. Unknown keys are skipped, and output always writes both keys, name
 * first and then image.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class KeywordDtoJsonAdapter(moshi: Moshi) : JsonAdapter<KeywordDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(
        FileDto::class.java,
        emptySet(),
        "image"
    )

    override fun fromJson(reader: JsonReader): KeywordDto {
        reader.beginObject()

        var name: String? = null
        var image: FileDto? = null
        while (reader.hasNext()) {
            // Index 0 is name and index 1 is image, matching the order of options; -1 covers any
            // other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name", reader
                    )

                1 ->
                    image = nullableFileDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing name throws here, after the whole object has been consumed; an explicit null
        // name has already thrown inside the loop through unexpectedNull.
        return KeywordDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image
        )
    }

    /**
     * A null dto throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, dto: KeywordDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("image")
        nullableFileDtoAdapter.toJson(writer, dto.image)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KeywordDto)"
    }
}
