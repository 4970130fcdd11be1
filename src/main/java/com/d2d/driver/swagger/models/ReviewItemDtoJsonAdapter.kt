/*
 * Converts ReviewItemDto to and from a JSON object with five optional keys, using Moshi adapters
 * built once per adapter instance. fromJson records in a bit mask which keys appeared. It then
 * calls the plain constructor when all five were read. Otherwise it reflectively calls the Kotlin
 * default-arguments constructor, so absent keys keep the class's defaults. toJson writes all five
 * keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewItemDto>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson; reordering only one side would route values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "rating",
        "review",
        "visibleToPublic",
        "imageIds"
    )
    /**
     * Shared by productId and review, the two String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visibleToPublic")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageIds")

    /**
     * Set on the first fromJson call that needs the reflective path and reused afterwards;
     * volatile so other threads see the stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewItemDto>? = null

    override fun fromJson(reader: JsonReader): ReviewItemDto {
        // Each property read clears its bit; the remaining set bits mark properties that keep their defaults.
        var resultMask = -1
        var productId: String? = null
        var rating: Float? = null
        var review: String? = null
        var visibleToPublic: Boolean? = null
        var imageIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated key is read again and its later
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // productId
                0 -> {
                    // A JSON null here still clears the bit, so null is passed to the constructor
                    // instead of the property's default.
                    productId = nullableStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_0001.inv()
                }
                // rating
                1 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_0010.inv()
                }
                // review
                2 -> {
                    review = nullableStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_0100.inv()
                }
                // visibleToPublic
                3 -> {
                    visibleToPublic = nullableBooleanAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_1000.inv()
                }
                // imageIds
                4 -> {
                    imageIds = nullableListOfStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0001_0000.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 4 of -1 gives 0xffffffe0, meaning every property was supplied. For
        // example, a body with only productId and rating leaves 0xfffffffc and takes the
        // reflective branch.
        return if (resultMask == 0xffffffe0.toInt()) {
            val instance = ReviewItemDto(
                productId = productId,
                rating = rating,
                review = review,
                visibleToPublic = visibleToPublic,
                imageIds = imageIds
            )
            instance
        } else {
            // The parameter list is the five property types followed by the int mask and the
            // marker type, the shape Kotlin generates for a constructor with defaults.
            val localConstructorRef = this.constructorRef ?:
                ReviewItemDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructorRef.newInstance(
                productId,
                rating,
                review,
                visibleToPublic,
                imageIds,
                resultMask, // Integer with a bit set for each argument with defaults. LSB is first parameter.
                null // This instance is not created with the ctor marker so pass null.
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: ReviewItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still passed to their adapters; whether such a name appears in the
        // output then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value.rating)
        writer.name("review")
        nullableStringAdapter.toJson(writer, value.review)
        writer.name("visibleToPublic")
        nullableBooleanAdapter.toJson(writer, value.visibleToPublic)
        writer.name("imageIds")
        nullableListOfStringAdapter.toJson(writer, value.imageIds)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the result: 21 prefix characters, 13 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReviewItemDto").append(')')
    }
}
