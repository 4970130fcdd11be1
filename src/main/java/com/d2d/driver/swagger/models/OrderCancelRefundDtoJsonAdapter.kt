/*
 * Converts between OrderCancelRefundDto and a JSON object whose only known key is reason. Reading
 * skips any other key, so {"reason":"x","extra":1} yields reason x. toJson writes just the reason
 * key and throws when given a null dto.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderCancelRefundDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelRefundDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderCancelRefundDto").append(')') }

  override fun fromJson(reader: JsonReader): OrderCancelRefundDto {
    reader.beginObject()
    var reason: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here, separately from a missing key, which is only detected
        // after the loop.
        0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, reason is still null and missingProperty is thrown.
    return OrderCancelRefundDto(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, dto: OrderCancelRefundDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, dto.reason)
    writer.endObject()
  }
}
