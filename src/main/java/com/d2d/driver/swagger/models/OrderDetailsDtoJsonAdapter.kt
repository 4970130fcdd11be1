/*
 * Converts an OrderDetailsDto to and from a JSON object through Moshi. The constructor looks up
 * one delegate adapter per distinct property type once, and both directions share them. fromJson
 * reads keys in any order, matches each against a fixed name table and keeps its value in a local,
 * then builds the DTO in one call. Required properties fail on an explicit null while reading, and
 * on absence afterwards. toJson writes all twenty-two keys in the table's order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderDetailsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderDetailsDto>() {
  /**
   * The position of each name is the index that selectName returns, so "id" is 0 and "refund" is
   * 21. The when branches in fromJson rely on these exact indices, so inserting or reordering a
   * name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt",
      "completedAt", "orderNumber", "shippingTotal", "status", "reviewed", "items",
      "total", "subtotal", "totalDiscount", "customerEmail", "customerNote",
      "paymentMethod", "paymentStatus", "logs", "shippingAddress",
      "minEstimatedDeliveryDate", "maxEstimatedDeliveryDate", "cancel", "reject",
      "refund")

  /**
   * One instance serves every required String property. A JSON null read through it comes back as
   * Kotlin null, which fromJson turns into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "completedAt")

  /**
   * Double::class.java is the primitive double type, whereas nullableDoubleAdapter below asks for
   * the boxed type through javaObjectType. Both are kept so that required and optional amounts are
   * resolved separately.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "shippingTotal")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "reviewed")

  /**
   * The parameterized List type makes Moshi decode each element with the OrderItemDto adapter.
   */
  private val listOfOrderItemDtoAdapter: JsonAdapter<List<OrderItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItemDto::class.java),
      emptySet(), "items")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "subtotal")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "logs")

  private val orderAddressDtoAdapter: JsonAdapter<OrderAddressDto> =
      moshi.adapter(OrderAddressDto::class.java, emptySet(), "shippingAddress")

  /**
   * One instance is shared by cancel, reject and refund, since all three are optional ReasonDto
   * values.
   */
  private val nullableReasonDtoAdapter: JsonAdapter<ReasonDto?> =
      moshi.adapter(ReasonDto::class.java, emptySet(), "cancel")

  /**
   * Each property starts as null in a local, which here means "not seen yet". A key that appears
   * twice is simply overwritten, so the last value wins.
   */
  override fun fromJson(reader: JsonReader): OrderDetailsDto {
    var id: String? = null
    var createdAt: String? = null
    var completedAt: String? = null
    var orderNumber: String? = null
    var shippingTotal: Double? = null
    var status: String? = null
    var reviewed: Boolean? = null
    var items: List<OrderItemDto>? = null
    var total: Double? = null
    var subtotal: Double? = null
    var totalDiscount: Double? = null
    var customerEmail: String? = null
    var customerNote: String? = null
    var paymentMethod: String? = null
    var paymentStatus: String? = null
    var logs: Map<String, String>? = null
    var shippingAddress: OrderAddressDto? = null
    var minEstimatedDeliveryDate: String? = null
    var maxEstimatedDeliveryDate: String? = null
    var cancel: ReasonDto? = null
    var reject: ReasonDto? = null
    var refund: ReasonDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for any key not in the table.
      when (reader.selectName(options)) {
        // A required key that is present with a JSON null fails here at once. That is a different
        // error from the key being absent, which is reported only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)

        // Optional properties accept an explicit null and keep it.
        2 -> completedAt = nullableStringAdapter.fromJson(reader)
        3 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber",
            "orderNumber", reader)

        4 -> shippingTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingTotal",
            "shippingTotal", reader)

        5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        6 -> reviewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewed",
            "reviewed", reader)

        7 -> items = listOfOrderItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)

        8 -> total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)

        // subtotal and totalDiscount are optional, unlike total and shippingTotal above.
        9 -> subtotal = nullableDoubleAdapter.fromJson(reader)
        10 -> totalDiscount = nullableDoubleAdapter.fromJson(reader)
        11 -> customerEmail = nullableStringAdapter.fromJson(reader)
        12 -> customerNote = nullableStringAdapter.fromJson(reader)
        13 -> paymentMethod = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)

        14 -> paymentStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentStatus", "paymentStatus", reader)

        // logs may be absent or null. When it is present, its values must decode as strings
        // through the Map<String, String> adapter.
        15 -> logs = nullableMapOfStringStringAdapter.fromJson(reader)
        16 -> shippingAddress = orderAddressDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shippingAddress", "shippingAddress", reader)

        17 -> minEstimatedDeliveryDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minEstimatedDeliveryDate", "minEstimatedDeliveryDate", reader)

        18 -> maxEstimatedDeliveryDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxEstimatedDeliveryDate", "maxEstimatedDeliveryDate", reader)

        // cancel, reject and refund each stay null unless the object carries that key.
        19 -> cancel = nullableReasonDtoAdapter.fromJson(reader)
        20 -> reject = nullableReasonDtoAdapter.fromJson(reader)
        21 -> refund = nullableReasonDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is past this object before any missing-property
    // error is raised.
    reader.endObject()
    // Required properties that never appeared throw missingProperty here. For example, an object
    // with every key except "status" gets through the loop but fails at the status argument.
    // Optional properties pass through as null.
    return OrderDetailsDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        completedAt = completedAt,
        orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber",
            reader),
        shippingTotal = shippingTotal ?: throw Util.missingProperty("shippingTotal",
            "shippingTotal", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        reviewed = reviewed ?: throw Util.missingProperty("reviewed", "reviewed", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        subtotal = subtotal,
        totalDiscount = totalDiscount,
        customerEmail = customerEmail,
        customerNote = customerNote,
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
            "paymentMethod", reader),
        paymentStatus = paymentStatus ?: throw Util.missingProperty("paymentStatus",
            "paymentStatus", reader),
        logs = logs,
        shippingAddress = shippingAddress ?: throw Util.missingProperty("shippingAddress",
            "shippingAddress", reader),
        minEstimatedDeliveryDate = minEstimatedDeliveryDate ?:
            throw Util.missingProperty("minEstimatedDeliveryDate", "minEstimatedDeliveryDate",
            reader),
        maxEstimatedDeliveryDate = maxEstimatedDeliveryDate ?:
            throw Util.missingProperty("maxEstimatedDeliveryDate", "maxEstimatedDeliveryDate",
            reader),
        cancel = cancel,
        reject = reject,
        refund = refund
    )
  }

  /**
   * Writes the properties in the same order as the options table. The optional ones go through
   * their nullable adapters even when they hold null.
   */
  override fun toJson(writer: JsonWriter, value_: OrderDetailsDto?) {
    // A top-level null is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is followed directly by its value. The writer expects this pairing, so a name
    // with no value after it would leave the object unbalanced.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("completedAt")
    nullableStringAdapter.toJson(writer, value_.completedAt)
    writer.name("orderNumber")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("shippingTotal")
    doubleAdapter.toJson(writer, value_.shippingTotal)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("reviewed")
    booleanAdapter.toJson(writer, value_.reviewed)
    writer.name("items")
    listOfOrderItemDtoAdapter.toJson(writer, value_.items)
    writer.name("total")
    doubleAdapter.toJson(writer, value_.total)
    writer.name("subtotal")
    nullableDoubleAdapter.toJson(writer, value_.subtotal)
    writer.name("totalDiscount")
    nullableDoubleAdapter.toJson(writer, value_.totalDiscount)
    writer.name("customerEmail")
    nullableStringAdapter.toJson(writer, value_.customerEmail)
    writer.name("customerNote")
    nullableStringAdapter.toJson(writer, value_.customerNote)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("paymentStatus")
    stringAdapter.toJson(writer, value_.paymentStatus)
    writer.name("logs")
    nullableMapOfStringStringAdapter.toJson(writer, value_.logs)
    writer.name("shippingAddress")
    orderAddressDtoAdapter.toJson(writer, value_.shippingAddress)
    writer.name("minEstimatedDeliveryDate")
    stringAdapter.toJson(writer, value_.minEstimatedDeliveryDate)
    writer.name("maxEstimatedDeliveryDate")
    stringAdapter.toJson(writer, value_.maxEstimatedDeliveryDate)
    writer.name("cancel")
    nullableReasonDtoAdapter.toJson(writer, value_.cancel)
    writer.name("reject")
    nullableReasonDtoAdapter.toJson(writer, value_.reject)
    writer.name("refund")
    nullableReasonDtoAdapter.toJson(writer, value_.refund)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "OrderDetailsDto" is 15 and ")" is 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OrderDetailsDto").append(')') }
}
