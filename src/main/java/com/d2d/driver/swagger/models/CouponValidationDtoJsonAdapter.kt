/*
 * Moshi adapter that turns JSON objects into CouponValidationDto and back. Both keys are required
 * and non-null, and unknown keys are ignored. Reading fills local holders key by key and builds
 * the object only after the closing brace. Writing always emits couponCode first and items second.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponValidationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponValidationDto>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("couponCode", "items")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "couponCode")
    /**
     * Built as a parameterized List type so Moshi uses its CheckoutItemDto adapter for each
     * element.
     */
    private val listOfCheckoutItemDtoAdapter: JsonAdapter<kotlin.collections.List<CheckoutItemDto>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, CheckoutItemDto::class.java), emptySet(), "items")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CouponValidationDto)"

    /**
     * A key that appears twice keeps its last value. An explicit JSON null fails at once with
     * unexpectedNull. A key that never appears fails after the object ends with missingProperty.
     */
    override fun fromJson(reader: JsonReader): CouponValidationDto {
        var couponCode: kotlin.String? = null
        var items: kotlin.collections.List<CheckoutItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode", "couponCode", reader)
                1 -> items = listOfCheckoutItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponValidationDto(
            couponCode = couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * A null value throws here rather than writing JSON null; only a nullSafe wrapper allows null.
     */
    override fun toJson(writer: JsonWriter, value: CouponValidationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponCode")
        stringAdapter.toJson(writer, value.couponCode)
        writer.name("items")
        listOfCheckoutItemDtoAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
