/*
 * Converts ShopOwnerDto to and from JSON objects with Moshi, sending every field through one
 * nullable String adapter. fromJson collects the four keys into locals in any order, skips unknown
 * keys and then builds the DTO, while toJson writes the four keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopOwnerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopOwnerDto>() {
    /**
     * selectName returns the index in this list, so the when branches in fromJson must follow this
     * order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "fullName",
        "email",
        "phoneNumber")

    /**
     * One adapter serves all four fields, since they share the type String? and have no qualifier
     * annotations.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShopOwnerDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ShopOwnerDto {
        // A key missing from the JSON leaves its local null, so {"id":"7"} gives a DTO with only
        // id set, and a repeated key keeps its last value.
        var id: kotlin.String? = null
        var fullName: kotlin.String? = null
        var email: kotlin.String? = null
        var phoneNumber: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> fullName = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopOwnerDto(
            id = id,
            fullName = fullName,
            email = email,
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopOwnerDto?) {
        // A null DTO throws instead of being written as JSON null, and wrapping the adapter with
        // nullSafe() is what allows null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
