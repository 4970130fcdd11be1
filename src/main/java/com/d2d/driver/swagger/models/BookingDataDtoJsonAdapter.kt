/*
 * Maps BookingDataDto to and from a JSON object with keys status and bookingNumber, both optional
 * strings read and written by one shared adapter. fromJson collects the values by option index,
 * ignores unknown keys and never throws for missing fields. toJson writes status, then
 * bookingNumber.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingDataDto>() {
    /**
     * Index 0 is status and index 1 is bookingNumber, and the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", 
        "bookingNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): BookingDataDto {
        var status: String? = null
        var bookingNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> bookingNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} gives BookingDataDto(null, null), and a key that appears twice keeps
        // its last value.
        return BookingDataDto(
            status = status,
            bookingNumber = bookingNumber)
    }

    override fun toJson(writer: JsonWriter, value_: BookingDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("bookingNumber")
        nullableStringAdapter.toJson(writer, value_.bookingNumber)
        writer.endObject()
    }

    /**
     * Capacity 36 is the length of GeneratedJsonAdapter(BookingDataDto).
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("BookingDataDto"
            ).append(')') }
}
