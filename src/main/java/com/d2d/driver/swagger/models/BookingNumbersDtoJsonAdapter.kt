/*
 * Converts BookingNumbersDto to and from a JSON object whose one key, "bookingNumbers", is
 * required. fromJson collects the value while walking the object's names and builds the DTO only
 * after endObject, and toJson writes the key and list back.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BookingNumbersDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingNumbersDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bookingNumbers")

  private val listOfNullableStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "bookingNumbers")

  override fun fromJson(reader: JsonReader): BookingNumbersDto {
    var bookingNumbers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here through unexpectedNull, and if the key repeats, the
        // last value wins.
        0 -> bookingNumbers = listOfNullableStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookingNumbers", "bookingNumbers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves bookingNumbers null and fails here through missingProperty.
    return BookingNumbersDto(
        bookingNumbers = bookingNumbers ?: throw Util.missingProperty("bookingNumbers",
            "bookingNumbers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingNumbersDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingNumbers")
    listOfNullableStringAdapter.toJson(writer, value_.bookingNumbers)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BookingNumbersDto").append(')')
  }
}
