/*
 * Reads and writes DistrictDto as JSON with Moshi: id and name are required strings, and communes
 * is an optional list of CommuneDto handled by a parameterized list adapter. fromJson fills local
 * variables from the object's known names and skips everything else. It checks the required values
 * only after endObject, so their order in the JSON does not matter. toJson always emits the three
 * names in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "FunctionName", "UnusedImport", "REDUNDANT_PROJECTION",
    "DEPRECATION"
)
public class DistrictDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DistrictDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "communes")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Types.newParameterizedType gives Moshi the full List<CommuneDto> type, so the element
     * adapter for CommuneDto is resolved too.
     */
    private val nullableListOfCommuneDtoAdapter: JsonAdapter<kotlin.collections.List<CommuneDto>?> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
                    CommuneDto::class.java), emptySet(), "communes")

    /**
     * 33 is the exact length: 21 characters of "GeneratedJsonAdapter(", 11 of "DistrictDto" and
     * one parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("DistrictDto").append(')') }

    override fun fromJson(reader: JsonReader): DistrictDto {
        var id: String? = null
        var name: String? = null
        var communes: kotlin.collections.List<CommuneDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here at once via Util.unexpectedNull; a
                // repeated name simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> communes = nullableListOfCommuneDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required name that never appeared leaves its local null, and Util.missingProperty
        // reports it; communes may stay null without error.
        return DistrictDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            communes = communes
        )
    }

    override fun toJson(writer: JsonWriter, value_: DistrictDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("communes")
        nullableListOfCommuneDtoAdapter.toJson(writer, value_.communes)
        writer.endObject()
    }
}
