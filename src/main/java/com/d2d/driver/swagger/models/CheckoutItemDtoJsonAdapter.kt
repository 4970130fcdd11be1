/*
 * Converts CheckoutItemDto to and from a JSON object with Moshi, delegating each field to an
 * adapter fetched once at construction. fromJson collects fields into nullable locals as keys
 * appear, in any order, skips unknown names, and builds the DTO after endObject. pickUp and
 * recipientPhone are the only required fields. An explicit null for either fails at once with
 * unexpectedNull, and an absent key fails with missingProperty when the DTO is built. toJson
 * writes all seven keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckoutItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutItemDto>() {
    /**
     * The indices 0 through 6 that selectName returns follow this order and match the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("dropOff",
            "pickUp",
            "itemType",
            "itemPrice",
            "itemWeight",
            "recipientName",
            "recipientPhone")

    private val nullableLatLngDtoAdapter = moshi.adapter<LatLngDto?>(LatLngDto::class.java, emptySet(), "dropOff")

    private val latLngDtoAdapter = moshi.adapter<LatLngDto>(LatLngDto::class.java, emptySet(), "pickUp")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "itemType")

    /**
     * javaObjectType requests the boxed Double so JSON null can be represented. This one adapter
     * serves both itemPrice and itemWeight, just as nullableStringAdapter serves both itemType and
     * recipientName.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "itemPrice")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "recipientPhone")

    override fun fromJson(reader: JsonReader): CheckoutItemDto {
        // All locals start null, so optional fields absent from the JSON stay null in the result.
        var dropOff: LatLngDto? = null
        var pickUp: LatLngDto? = null
        var itemType: String? = null
        var itemPrice: Double? = null
        var itemWeight: Double? = null
        var recipientName: String? = null
        var recipientPhone: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so the last value wins.
            when (reader.selectName(options)) {
                0 -> dropOff = nullableLatLngDtoAdapter.fromJson(reader)
                1 -> pickUp = latLngDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUp", "pickUp", reader)
                2 -> itemType = nullableStringAdapter.fromJson(reader)
                3 -> itemPrice = nullableDoubleAdapter.fromJson(reader)
                4 -> itemWeight = nullableDoubleAdapter.fromJson(reader)
                5 -> recipientName = nullableStringAdapter.fromJson(reader)
                6 -> recipientPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipientPhone", "recipientPhone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and value are consumed together, so the reader is left positioned
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutItemDto(
                dropOff = dropOff,
                pickUp = pickUp ?: throw Util.missingProperty("pickUp", "pickUp", reader),
                itemType = itemType,
                itemPrice = itemPrice,
                itemWeight = itemWeight,
                recipientName = recipientName,
                recipientPhone = recipientPhone ?: throw Util.missingProperty("recipientPhone", "recipientPhone", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutItemDto?) {
        // A null item can't be written directly; wrapping the adapter with nullSafe() makes it
        // write a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dropOff")
        nullableLatLngDtoAdapter.toJson(writer, value_.dropOff)
        writer.name("pickUp")
        latLngDtoAdapter.toJson(writer, value_.pickUp)
        writer.name("itemType")
        nullableStringAdapter.toJson(writer, value_.itemType)
        writer.name("itemPrice")
        nullableDoubleAdapter.toJson(writer, value_.itemPrice)
        writer.name("itemWeight")
        nullableDoubleAdapter.toJson(writer, value_.itemWeight)
        writer.name("recipientName")
        nullableStringAdapter.toJson(writer, value_.recipientName)
        writer.name("recipientPhone")
        stringAdapter.toJson(writer, value_.recipientPhone)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact result length: 21 for the prefix, 15 for "CheckoutItemDto" and 1 for
        // ")".
        return StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("CheckoutItemDto")
                .append(')')
                .toString()
    }
}
