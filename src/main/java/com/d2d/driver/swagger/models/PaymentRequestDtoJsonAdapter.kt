/*
 * Reads and writes PaymentRequestDto JSON. fromJson matches keys by index, requires non-null id
 * and amount, and lets the three optional strings be null or absent. Unknown keys are skipped with
 * their values. toJson writes all five keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto>() {
  /**
   * Index positions 0 to 4 line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "status",
      "createdAt", "updatedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  /**
   * One nullable adapter serves status, createdAt and updatedAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")


  override fun fromJson(reader: JsonReader): PaymentRequestDto {
    var id: String? = null
    var amount: Double? = null
    var status: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws unexpectedNull, while a missing id throws missingProperty when the
        // DTO is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        // A JSON null and an absent key both leave status null.
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = nullableStringAdapter.fromJson(reader)
        4 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so the whole object is consumed before a missing field
    // is reported.
    return PaymentRequestDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        status = status,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
  }

  /**
   * Null optional fields are passed to nullableStringAdapter, and whether their keys appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "PaymentRequestDto" + ")"
}
