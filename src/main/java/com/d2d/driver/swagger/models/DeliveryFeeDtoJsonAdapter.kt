/*
 * Reads and writes DeliveryFeeDto as a JSON object with the single required key totalDeliveryFee,
 * ignoring any other keys when reading.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryFeeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryFeeDto>() {
    /**
     * Its only name has index 0, which is the branch taken in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("totalDeliveryFee")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "totalDeliveryFee")

    override fun fromJson(reader: JsonReader): DeliveryFeeDto {
        var totalDeliveryFee: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once through unexpectedNull, while a number such as 12.5
                // is kept for the constructor call.
                0 -> totalDeliveryFee = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalDeliveryFee", "totalDeliveryFee", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared the local is still null, so input such as {} fails through
        // missingProperty.
        return DeliveryFeeDto(
            totalDeliveryFee = totalDeliveryFee ?: throw Util.missingProperty("totalDeliveryFee", "totalDeliveryFee", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryFeeDto?) {
        // Writing a null DTO throws; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalDeliveryFee")
        doubleAdapter.toJson(writer, value.totalDeliveryFee)
        writer.endObject()
    }

    /**
     * Yields the label GeneratedJsonAdapter(DeliveryFeeDto) for printing.
     */
    override fun toString(): String =
        StringBuilder(36).apply {
            append("GeneratedJsonAdapter(")
            append("DeliveryFeeDto")
            append(')')
        }.toString()
}
