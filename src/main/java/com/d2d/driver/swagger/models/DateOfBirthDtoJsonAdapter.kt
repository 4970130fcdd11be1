/*
 * Converts DateOfBirthDto to and from a JSON object with integer keys date, month and year.
 * Reading collects each key into a nullable local, skips unknown keys, and builds the DTO only
 * after the object closes, so the order of keys in the input does not matter. Writing emits the
 * three keys in a fixed order through one shared Int adapter.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DateOfBirthDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DateOfBirthDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "month",
        "year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "date")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("DateOfBirthDto").append(')') }

    override fun fromJson(reader: JsonReader): DateOfBirthDto {
        var date: Int? = null
        var month: Int? = null
        var year: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 date, 1 month, 2 year), or -1 for
            // any key not listed.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here; a key that is missing altogether fails later,
                // in missingProperty.
                0 -> date = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> month = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month", reader)
                2 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value wins, because each match overwrites the local.
        return DateOfBirthDto(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            month = month ?: throw Util.missingProperty("month", "month", reader),
            year = year ?: throw Util.missingProperty("year", "year", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DateOfBirthDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        intAdapter.toJson(writer, value_.date)
        writer.name("month")
        intAdapter.toJson(writer, value_.month)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.endObject()
    }
}
