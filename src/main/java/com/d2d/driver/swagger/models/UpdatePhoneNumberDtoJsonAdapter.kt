/*
 * Converts UpdatePhoneNumberDto to and from a JSON object with four string keys. fromJson walks
 * the object once and matches each key against options by index. Each matched value goes into a
 * local variable, and the DTO is built at the end. toJson emits the same four keys in a fixed
 * order. Both directions share one nullable String adapter obtained from the Moshi instance passed
 * to the constructor.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdatePhoneNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePhoneNumberDto>() {
  /**
   * The position of each name here is the number selectName returns for it. The branches 0 to 3 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPhoneNumber",
      "newPhoneNumber",
      "firebaseAuthUID",
      "firebaseAuthToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currentPhoneNumber")

  override fun fromJson(reader: JsonReader): UpdatePhoneNumberDto {
    reader.beginObject()
    var currentPhoneNumber: String? = null
    var newPhoneNumber: String? = null
    var firebaseAuthUID: String? = null
    var firebaseAuthToken: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options. For {"newPhoneNumber":"x","extra":1},
      // branch 1 sets newPhoneNumber, and the -1 branch skips both the name and the value of
      // extra.
      when (reader.selectName(options)) {
      0 -> currentPhoneNumber = nullableStringAdapter.fromJson(reader)
      1 -> newPhoneNumber = nullableStringAdapter.fromJson(reader)
      2 -> firebaseAuthUID = nullableStringAdapter.fromJson(reader)
      3 -> firebaseAuthToken = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A key that is absent, or present with JSON null, leaves its field null. If a key appears
    // twice, the later value overwrites the earlier one.
    return UpdatePhoneNumberDto(
        currentPhoneNumber = currentPhoneNumber,
        newPhoneNumber = newPhoneNumber,
        firebaseAuthUID = firebaseAuthUID,
        firebaseAuthToken = firebaseAuthToken
        )
  }

  override fun toJson(writer: JsonWriter, value: UpdatePhoneNumberDto?) {
    // A null DTO is rejected here instead of being written as JSON null. Callers that need that
    // must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is followed by its field's value, even when that value is null. Whether a null
    // pair appears in the output depends on the writer's serializeNulls setting.
    writer.name("currentPhoneNumber")
    nullableStringAdapter.toJson(writer, value.currentPhoneNumber)
    writer.name("newPhoneNumber")
    nullableStringAdapter.toJson(writer, value.newPhoneNumber)
    writer.name("firebaseAuthUID")
    nullableStringAdapter.toJson(writer, value.firebaseAuthUID)
    writer.name("firebaseAuthToken")
    nullableStringAdapter.toJson(writer, value.firebaseAuthToken)
    writer.endObject()
  }

  /**
   * Gives only a readable label for logs. The number just presizes the builder.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdatePhoneNumberDto").append(')') }
}
