/*
 * Reads and writes BalanceDto as a JSON object with three required numeric fields, all handled by
 * one shared Double adapter. fromJson collects fields in any order and skips unknown names. It
 * fails as soon as a field holds an explicit null. After the object closes, it fails if any field
 * never appeared. toJson always writes all three fields in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("remainingBalance", "commissionFee", "requestedBalance")

  /**
   * One adapter serves all three fields because they share the Double type; "remainingBalance" is
   * only the name given at lookup.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "remainingBalance")

  override fun fromJson(reader: JsonReader): BalanceDto {
    // Nullable locals tell "not seen yet" apart from a real value, since every Double, including
    // 0.0, is a valid amount.
    var remainingBalance: Double? = null
    var commissionFee: Double? = null
    var requestedBalance: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"remainingBalance":null} fails here with unexpectedNull rather than later
        // as a missing property.
        0 -> remainingBalance = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("remainingBalance", "remainingBalance", reader)
        1 -> commissionFee = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commissionFee", "commissionFee", reader)
        2 -> requestedBalance = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestedBalance", "requestedBalance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"remainingBalance":1.0,"commissionFee":0.5} reaches this point and throws
    // missingProperty for requestedBalance.
    return BalanceDto(
        remainingBalance = remainingBalance ?: throw Util.missingProperty("remainingBalance",
            "remainingBalance", reader),
        commissionFee = commissionFee ?: throw Util.missingProperty("commissionFee",
            "commissionFee", reader),
        requestedBalance = requestedBalance ?: throw Util.missingProperty("requestedBalance",
            "requestedBalance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BalanceDto?) {
    // A null value throws instead of writing JSON null; callers must wrap the adapter with
    // nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remainingBalance")
    doubleAdapter.toJson(writer, value.remainingBalance)
    writer.name("commissionFee")
    doubleAdapter.toJson(writer, value.commissionFee)
    writer.name("requestedBalance")
    doubleAdapter.toJson(writer, value.requestedBalance)
    writer.endObject()
  }

  /**
   * The capacity 32 is 21 characters for the prefix, 10 for "BalanceDto" and 1 for ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BalanceDto").append(')')
  }
}
