/*
 * Converts CheckoutDto to and from a JSON object with Moshi, using one delegate adapter per field
 * type, each fetched once from the Moshi instance at construction. fromJson reads keys in any
 * order into locals and skips unknown ones. It builds the DTO only after the object closes, so
 * required fields can be checked. toJson writes the three keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckoutDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutDto>() {
    /**
     * This order fixes the indices selectName returns: 0 for paymentMethod, 1 for couponCode, 2
     * for items, and -1 for any other key.
     */
    private val options = JsonReader.Options.of("paymentMethod",
            "couponCode",
            "items")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "paymentMethod")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "couponCode")

    private val listOfCheckoutItemDtoAdapter = moshi.adapter<List<CheckoutItemDto>>(Types.newParameterizedType(List::class.java, CheckoutItemDto::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): CheckoutDto {
        // Starting at "cod" mirrors the data class default, so a body without paymentMethod still
        // yields "cod", while an explicit JSON null throws unexpectedNull.
        var paymentMethod: String? = "cod"
        var couponCode: String? = null
        var items: List<CheckoutItemDto>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                1 -> couponCode = nullableStringAdapter.fromJson(reader)
                2 -> items = listOfCheckoutItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // items is required and an absent key throws missingProperty, while couponCode may be
        // absent or null.
        return CheckoutDto(
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
                couponCode = couponCode,
                items = items ?: throw Util.missingProperty("items", "items", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("couponCode")
        // Whether a null couponCode appears as a key depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("items")
        listOfCheckoutItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact result length: 21 for "GeneratedJsonAdapter(", 11 for
        // "CheckoutDto" and 1 for ")".
        return StringBuilder(33)
                .append("GeneratedJsonAdapter(")
                .append("CheckoutDto")
                .append(')')
                .toString()
    }
}
