/*
 * Moshi adapter for CreateUpdateAddressDto in which every key is optional and may be JSON null.
 * fromJson starts each field at null, overwrites it with whatever value appears, skips unknown
 * keys and never throws for missing data. toJson writes all three names in a fixed order, with
 * nulls passed to the nullable adapters.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateUpdateAddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUpdateAddressDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "googleMapData")
    /**
     * One nullable string adapter serves both name and type, since both are plain optional
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "name")
    private val nullableLocationDtoAdapter: JsonAdapter<LocationDto?> = moshi.adapter(LocationDto::class.java, emptySet(), "googleMapData")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CreateUpdateAddressDto)"

    override fun fromJson(reader: JsonReader): CreateUpdateAddressDto {
        var name: kotlin.String? = null
        var type: kotlin.String? = null
        var googleMapData: LocationDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is stored as null, the same as an absent key.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> googleMapData = nullableLocationDtoAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // No missing-property checks follow, because each constructor parameter accepts null.
        reader.endObject()
        return CreateUpdateAddressDto(
            name = name,
            type = type,
            googleMapData = googleMapData
        )
    }

    /**
     * Null fields are still passed to the writer, and whether JSON null is written or the name is
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreateUpdateAddressDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("googleMapData")
        nullableLocationDtoAdapter.toJson(writer, value.googleMapData)
        writer.endObject()
    }
}
