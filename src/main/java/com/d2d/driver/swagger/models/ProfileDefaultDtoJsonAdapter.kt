/*
 * Converts ProfileDefaultDto to and from a JSON object with three optional string fields. fromJson
 * matches keys through options, skips unknown ones and builds the DTO from whatever it found.
 * toJson writes all three names in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileDefaultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDefaultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethod", "dropOffAt",
            "note")
    /**
     * One nullable String adapter is shared by all three fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "paymentMethod")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ProfileDefaultDto").append(')') }

    /**
     * Every field is nullable, so an absent key and an explicit null both yield null, and nothing
     * here throws for missing data; {} gives a ProfileDefaultDto with three nulls.
     */
    override fun fromJson(reader: JsonReader): ProfileDefaultDto {
        var paymentMethod: String? = null
        var dropOffAt: String? = null
        var note: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                1 -> dropOffAt = nullableStringAdapter.fromJson(reader)
                2 -> note = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileDefaultDto(
                paymentMethod = paymentMethod,
                dropOffAt = dropOffAt,
                note = note
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDefaultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the adapter after their name, and the writer's
        // serializeNulls setting decides whether they appear in the output.
        writer.beginObject()
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("dropOffAt")
        nullableStringAdapter.toJson(writer, value_.dropOffAt)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.endObject()
    }
}
