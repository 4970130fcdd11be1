/*
 * Converts ProductShippingRateDetailDto to and from a JSON object with seven required, non-null
 * fields. fromJson walks the object's keys and matches each against options by position. It sends
 * each value to one of four shared value adapters, then builds the DTO once the object is closed.
 * toJson writes the same seven names in a fixed order. Null values and absent keys are both
 * rejected, but with different errors at different moments.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductShippingRateDetailDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductShippingRateDetailDto>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering or
     * inserting names must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productName", "productId",
            "total", "shippingPrice", "shopName", "perProduct", "quantity")
    /**
     * One String adapter serves productName, productId and shopName, and one Double adapter serves
     * total and shippingPrice.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "productName")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.java,
            emptySet(), "total")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.java,
            emptySet(), "perProduct")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, emptySet(),
            "quantity")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("ProductShippingRateDetailDto")
                    .append(')') }

    /**
     * Each local stays null until its key is seen, which is how an absent key is detected after
     * the loop; if a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProductShippingRateDetailDto {
        var productName: String? = null
        var productId: String? = null
        var total: Double? = null
        var shippingPrice: Double? = null
        var shopName: String? = null
        var perProduct: Boolean? = null
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for a key not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    productName = stringAdapter.fromJson(reader)
                    if (productName == null) {
                        // Every field rejects an explicit JSON null as soon as it is read, so
                        // {"productName": null} fails here rather than when the DTO is built.
                        throw Util.unexpectedNull("productName", "productName", reader)
                    }
                }
                1 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                2 -> {
                    total = doubleAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }
                3 -> {
                    shippingPrice = doubleAdapter.fromJson(reader)
                    if (shippingPrice == null) {
                        throw Util.unexpectedNull("shippingPrice", "shippingPrice", reader)
                    }
                }
                4 -> {
                    shopName = stringAdapter.fromJson(reader)
                    if (shopName == null) {
                        throw Util.unexpectedNull("shopName", "shopName", reader)
                    }
                }
                5 -> {
                    perProduct = booleanAdapter.fromJson(reader)
                    if (perProduct == null) {
                        throw Util.unexpectedNull("perProduct", "perProduct", reader)
                    }
                }
                6 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped along with their whole value, so {"extra": {"a":
                    // 1}} is passed over and the rest of the object still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked, so a missing field is
        // reported only after the whole object has been consumed; for example, an object lacking
        // quantity fails with missingProperty for quantity while the DTO is being built.
        reader.endObject()
        return ProductShippingRateDetailDto(
                productName = productName ?: throw Util.missingProperty("productName", "productName",
                        reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId",
                        reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                shippingPrice = shippingPrice ?: throw Util.missingProperty("shippingPrice",
                        "shippingPrice", reader),
                shopName = shopName ?: throw Util.missingProperty("shopName", "shopName", reader),
                perProduct = perProduct ?: throw Util.missingProperty("perProduct", "perProduct",
                        reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    /**
     * Writes each of the seven fields unconditionally, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: ProductShippingRateDetailDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productName")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("total")
        doubleAdapter.toJson(writer, value_.total)
        writer.name("shippingPrice")
        doubleAdapter.toJson(writer, value_.shippingPrice)
        writer.name("shopName")
        stringAdapter.toJson(writer, value_.shopName)
        writer.name("perProduct")
        booleanAdapter.toJson(writer, value_.perProduct)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
