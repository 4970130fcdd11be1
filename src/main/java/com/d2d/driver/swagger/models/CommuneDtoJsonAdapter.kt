/*
 * Converts CommuneDto objects to and from JSON objects keyed id, name and villages. Only villages
 * may be null or absent. id and name share one string adapter, and each is rejected if it is JSON
 * null or missing. Unknown keys are skipped, and a repeated key keeps its last value. Writing
 * always emits the three keys in the same order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CommuneDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CommuneDto>() {
    /**
     * Positions 0 to 2 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "villages")

    /**
     * Shared by id and name, since both must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "id")

    private val nullableListOfVillageDtoAdapter: JsonAdapter<List<VillageDto>?> =
            moshi.adapter<List<VillageDto>?>(Types.newParameterizedType(List::class.java,
            VillageDto::class.java), emptySet<Annotation>(), "villages")

    override fun fromJson(reader: JsonReader): CommuneDto {
        var id: String? = null
        var name: String? = null
        var villages: List<VillageDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                // An explicit null for name fails here with the reader's current path, before the
                // rest of the object is read.
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                        "name", reader)
                2 -> villages = this.nullableListOfVillageDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values so the loop stays on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object has been read, so keys may arrive
        // in any order.
        return CommuneDto(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                villages = villages
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommuneDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("villages")
        this.nullableListOfVillageDtoAdapter.toJson(writer, value_.villages)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact label length: 21 for the prefix, 10 for the class name and 1 for the
        // parenthesis.
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("CommuneDto").append(')')
        return sb.toString()
    }
}
