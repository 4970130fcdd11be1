/*
 * Converts FeedbackDto to and from JSON with Moshi, using one delegate adapter per field type that
 * is looked up once at construction. Reading walks the object's names, matches each against a
 * fixed option list by index and skips keys it does not know. Every field may stay null. Writing
 * emits the four names in a fixed order, each followed by its delegate's output.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class FeedbackDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackDto>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "feedback", "rating",
      "photos")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "feedback")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  private val nullableListOfFileDtoAdapter: JsonAdapter<List<FileDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileDto::class.java), emptySet(),
      "photos")

  override fun fromJson(reader: JsonReader): FeedbackDto? {
    var createdAt: Date? = null
    var feedback: String? = null
    var rating: Float? = null
    var photos: List<FileDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For a name not in options, selectName returns -1 without consuming it, so the name and
      // then its value are both skipped. A key such as "comment" is read past this way.
      when (reader.selectName(options)) {
        0 -> createdAt = nullableDateAdapter.fromJson(reader)
        1 -> feedback = nullableStringAdapter.fromJson(reader)
        2 -> rating = nullableFloatAdapter.fromJson(reader)
        3 -> photos = nullableListOfFileDtoAdapter.fromJson(reader)
        -1 -> {
          // Unrecognized name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that are absent or hold JSON null leave their local at null, so an empty object {}
    // yields FeedbackDto(null, null, null, null).
    return FeedbackDto(
        createdAt = createdAt,
        feedback = feedback,
        rating = rating,
        photos = photos
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackDto?) {
    // A null DTO is rejected here; wrapping this adapter with nullSafe() handles null before this
    // method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("feedback")
    nullableStringAdapter.toJson(writer, value_.feedback)
    writer.name("rating")
    nullableFloatAdapter.toJson(writer, value_.rating)
    writer.name("photos")
    nullableListOfFileDtoAdapter.toJson(writer, value_.photos)
    writer.endObject()
  }

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(FeedbackDto)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedbackDto").append(')')
  }
}
