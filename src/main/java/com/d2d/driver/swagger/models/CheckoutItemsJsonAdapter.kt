/*
 * Converts CheckoutItems to and from a JSON object with the keys cartItems and clearCart, handing
 * the list and boolean values to adapters taken from the Moshi instance at construction. fromJson
 * stores each known field in a nullable local and skips unknown keys. It builds the object only
 * after the whole JSON object has been read, so a missing field is reported after reading, while
 * an explicit null is reported at once. A repeated key keeps its last value. toJson writes both
 * fields in a fixed order and rejects a null value.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckoutItemsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutItems>() {

    /**
     * selectName returns the index in this list: 0 for cartItems, 1 for clearCart, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cartItems", "clearCart")

    private val listOfCartItemDtoAdapter: JsonAdapter<List<CartItemDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, CartItemDto::class.java), emptySet(), "cartItems")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "clearCart")

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckoutItems"})"

    override fun fromJson(reader: JsonReader): CheckoutItems {
        var cartItems: List<CartItemDto>? = null
        var clearCart: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cartItems = listOfCartItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartItems", "cartItems", reader)
                1 -> clearCart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clearCart", "clearCart", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CheckoutItems(
            cartItems = cartItems ?: throw Util.missingProperty("cartItems", "cartItems", reader),
clearCart = clearCart ?: throw Util.missingProperty("clearCart", "clearCart", reader)

        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutItems?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cartItems")
        this.listOfCartItemDtoAdapter.toJson(writer, value.cartItems)

        writer.name("clearCart")
        this.booleanAdapter.toJson(writer, value.clearCart)

        writer.endObject()
    }
}
