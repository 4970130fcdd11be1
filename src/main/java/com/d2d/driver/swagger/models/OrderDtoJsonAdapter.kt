/*
 * Converts OrderDto to and from a JSON object with Moshi, handing each property to a per-type
 * adapter taken from the Moshi instance at construction. fromJson matches each name against
 * options by index and keeps each value in a nullable local. It builds the OrderDto only after the
 * object closes, so the order of names in the JSON does not matter. Every property except
 * completedAt must be present and non-null. toJson writes the properties in one fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDto>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id","createdAt","orderNumber","shippingTotal","completedAt","status","total","reviewed","items")

    /**
     * One String adapter serves id, createdAt, orderNumber and status. The last argument names
     * only the first of these.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by shippingTotal and total. A JSON null read through it gives null, which fromJson
     * turns into unexpectedNull.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "shippingTotal")

    /**
     * Same type as stringAdapter, but fromJson accepts its null result for completedAt instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "completedAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "reviewed")

    /**
     * Building the parameterized List<OrderItemDto> type lets Moshi pick the element adapter for
     * the items.
     */
    private val listOfOrderItemDtoAdapter: JsonAdapter<List<OrderItemDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderItemDto::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): OrderDto {
        // Each local starts as null, so after the loop a null means the name never appeared. For
        // completedAt, a missing name and an explicit null both end up as null.
        var id: String? = null
        var createdAt: String? = null
        var orderNumber: String? = null
        var shippingTotal: Double? = null
        var completedAt: String? = null
        var status: String? = null
        var total: Double? = null
        var reviewed: Boolean? = null
        var items: List<OrderItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name simply overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // A name that is present but set to null fails here with unexpectedNull, before
                // any missingProperty check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                2 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber", "orderNumber", reader)
                3 -> shippingTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingTotal", "shippingTotal", reader)
                4 -> completedAt = nullableStringAdapter.fromJson(reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                6 -> total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                7 -> reviewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewed", "reviewed", reader)
                8 -> items = listOfOrderItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject. A required name that never appeared, for example JSON without
        // "total", throws missingProperty here.
        return OrderDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader),
            shippingTotal = shippingTotal ?: throw Util.missingProperty("shippingTotal", "shippingTotal", reader),
            completedAt = completedAt,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            reviewed = reviewed ?: throw Util.missingProperty("reviewed", "reviewed", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderDto?) {
        // This adapter never writes null itself; a null value must go through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)

        writer.name("orderNumber")
        stringAdapter.toJson(writer, value.orderNumber)

        writer.name("shippingTotal")
        doubleAdapter.toJson(writer, value.shippingTotal)

        writer.name("completedAt")
        nullableStringAdapter.toJson(writer, value.completedAt)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("total")
        doubleAdapter.toJson(writer, value.total)

        writer.name("reviewed")
        booleanAdapter.toJson(writer, value.reviewed)

        writer.name("items")
        listOfOrderItemDtoAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 matches the fixed text "GeneratedJsonAdapter(OrderDto)": 21 + 8 + 1
        // characters.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("OrderDto").append(')')
        }
    }
}
