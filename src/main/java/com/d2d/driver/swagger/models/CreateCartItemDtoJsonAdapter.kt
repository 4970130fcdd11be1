/*
 * Moshi adapter for CreateCartItemDto that keeps the Kotlin default quantity when the JSON omits
 * it. fromJson records in a bit mask whether quantity was read. If it was, the normal constructor
 * is called. If not, Kotlin's synthetic default-argument constructor is called through reflection
 * so that the default of 1 applies. productId is required on both paths.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCartItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCartItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("quantity", "productId")
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.java, emptySet(), "quantity")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "productId")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CreateCartItemDto)"

    /**
     * Caches the reflected constructor after its first lookup. If two threads read at once, both
     * may look it up and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateCartItemDto>? = null

    override fun fromJson(reader: JsonReader): CreateCartItemDto {
        // The 0 only fills the slot; when quantity is absent the mask makes the constructor use
        // the default instead.
        var quantity: kotlin.Int = 0
        // Bit 0 set means quantity was not read; -1 has every bit set.
        var mask0 = -1
        var productId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    // Clearing bit 0 turns -1 into -2, which marks quantity as supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    // Unknown properties have no field to bind, so this mask is unaffected.
                }
            }
        }
        reader.endObject()
        // -2 means the only defaultable field was read, so the ordinary constructor is enough. For
        // example, {"quantity":3,"productId":"a"} ends with mask -2 and goes here.
        if (mask0 == -2) {
            return CreateCartItemDto(
                quantity = quantity,
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
            )
        }
        // The synthetic constructor takes the two fields, then the mask int, then a marker
        // parameter, and this argument list must match that signature.
        val localConstructor = this.constructorRef ?:
            CreateCartItemDto::class.java.getDeclaredConstructor(kotlin.Int::class.java, kotlin.String::class.java, kotlin.Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // For {"productId":"a"} the mask stays -1, so quantity is passed as 0 but the object is
        // built with quantity 1.
        return localConstructor.newInstance(
            quantity,
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateCartItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }
}
