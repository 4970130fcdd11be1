/*
 * Moshi adapter that maps a JSON object with optional lat and lng numbers to LatLngDto and back.
 * Both keys go through one nullable Double adapter, so an absent key and an explicit null both
 * give null, and no key is required.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class LatLngDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LatLngDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * Uses the boxed Double type so the adapter can carry null; although it is labelled "lat", it
     * serves lng as well.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "lat"
    )

    override fun fromJson(reader: JsonReader): LatLngDto {
        reader.beginObject()

        var lat: Double? = null
        var lng: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    lat = nullableDoubleAdapter.fromJson(reader)

                1 ->
                    lng = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LatLngDto(
            lat = lat,
            lng = lng
        )
    }

    /**
     * Always writes both keys, lat then lng; a null dto throws unless the adapter is wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, dto: LatLngDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, dto.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, dto.lng)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LatLngDto)"
    }
}
