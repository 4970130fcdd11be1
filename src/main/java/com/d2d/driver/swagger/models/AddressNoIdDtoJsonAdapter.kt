/*
 * Converts AddressNoIdDto to and from a JSON object with Moshi, using one nullable String adapter
 * for five fields and a boxed Boolean adapter for primary. fromJson loops over names, matches them
 * against the options table and stores each value in a local. It then builds the object after
 * endObject, so an empty object {} yields an address whose fields are all null. No field is
 * required, and names not in the table are skipped. toJson writes all six fields in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressNoIdDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressNoIdDto>() {
    /**
     * The branch numbers in fromJson depend on this order, running from name (0) through primary
     * (5).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phoneNumber", "city",
        "country", "detail", "primary")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * This is the boxed Boolean type, so a JSON null for primary is kept as null instead of
     * causing an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "primary")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AddressNoIdDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressNoIdDto {
        var name: String? = null
        var phoneNumber: String? = null
        var city: String? = null
        var country: String? = null
        var detail: String? = null
        var primary: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> city = nullableStringAdapter.fromJson(reader)
                3 -> country = nullableStringAdapter.fromJson(reader)
                4 -> detail = nullableStringAdapter.fromJson(reader)
                5 -> primary = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddressNoIdDto(
            name = name,
            phoneNumber = phoneNumber,
            city = city,
            country = country,
            detail = detail,
            primary = primary
        )
    }

    override fun toJson(writer: JsonWriter, value: AddressNoIdDto?) {
        // A null object is refused here; callers needing JSON null use a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("primary")
        nullableBooleanAdapter.toJson(writer, value.primary)
        writer.endObject()
    }
}
