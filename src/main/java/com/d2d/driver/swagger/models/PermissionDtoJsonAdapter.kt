/*
 * Converts between a JSON object and PermissionDto using Moshi. fromJson walks the object's keys
 * through a fixed option table and collects the four properties into locals. It builds the DTO
 * only after the closing brace, so key order in the input does not matter. toJson writes the same
 * four keys in a fixed order. One non-null string adapter serves id and name, and one nullable
 * adapter serves displayedName and descriptions.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionDto>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson (0 = id, 1 = name, 2 = displayedName, 3 = descriptions).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "displayedName",
        "descriptions")

    /**
     * Shared by id and name, the two properties that must not be null.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "displayedName")

    override fun fromJson(reader: JsonReader): PermissionDto {
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var displayedName: kotlin.String? = null
        var descriptions: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull; a key
                // that is absent is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> displayedName = nullableStringAdapter.fromJson(reader)
                3 -> descriptions = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after endObject, so input that omits id or name
        // throws missingProperty, while displayedName and descriptions stay null when absent.
        return PermissionDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            displayedName = displayedName,
            descriptions = descriptions
        )
    }

    override fun toJson(writer: JsonWriter, value: PermissionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("displayedName")
        nullableStringAdapter.toJson(writer, value.displayedName)

        writer.name("descriptions")
        nullableStringAdapter.toJson(writer, value.descriptions)

        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for
     * PermissionDto and 1 for the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PermissionDto").append(')')
    }
}
