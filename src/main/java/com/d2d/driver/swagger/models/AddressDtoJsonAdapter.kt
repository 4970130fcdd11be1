/*
 * Converts AddressDto to and from a JSON object with Moshi, handing each field's value to an
 * adapter obtained from the Moshi instance once, at construction. fromJson matches each name
 * against a prebuilt options table and collects values into locals. It builds the object only
 * after the closing brace is consumed. toJson writes all five fields in a fixed order. id is the
 * only required field: it must be present and non-null, while the other four may be null or
 * absent.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressDto>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order: id is 0, name 1, type 2, primary 3, googleMapData 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "primary",
        "googleMapData")

    /**
     * This adapter is used only for id; when it returns null, the elvis in fromJson turns that
     * into an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be kept as Kotlin null instead
     * of failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "primary")

    private val nullableLocationDtoAdapter: JsonAdapter<LocationDto?> =
        moshi.adapter(LocationDto::class.java, emptySet(),
        "googleMapData")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AddressDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressDto {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var primary: Boolean? = null
        var googleMapData: LocationDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull. For example, {"id":null} fails
                // at this branch, while {} passes the loop and fails at construction with
                // missingProperty.
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                3 -> primary = nullableBooleanAdapter.fromJson(reader)
                4 -> googleMapData = nullableLocationDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id stays null only if the key never appeared, because a null value already threw in the
        // loop.
        return AddressDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            type = type,
            primary = primary,
            googleMapData = googleMapData
        )
    }

    override fun toJson(writer: JsonWriter, value: AddressDto?) {
        // Writing a null AddressDto is rejected outright; callers that need JSON null must go
        // through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("primary")
        nullableBooleanAdapter.toJson(writer, value.primary)
        writer.name("googleMapData")
        nullableLocationDtoAdapter.toJson(writer, value.googleMapData)
        writer.endObject()
    }
}
