/*
 * Moshi adapter that reads and writes ProductReviewDto as a JSON object. The constructor asks the
 * Moshi instance for one delegate adapter per field type. fromJson reads the object's names in any
 * order, matches each one to a delegate, and keeps the values in local variables before building
 * the DTO. toJson writes the eight names in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductReviewDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductReviewDto>() {
    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rating", "review", "reviewer", "product", "createdAt", "images", "visibleToPublic")
    /**
     * id uses a non-nullable delegate of its own, and review and createdAt share
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "id")
    /**
     * javaObjectType asks for the boxed Float so a JSON null can be held, which the primitive
     * float type cannot do.
     */
    private val nullableFloatAdapter: JsonAdapter<kotlin.Float?> = moshi.adapter(kotlin.Float::class.javaObjectType, emptySet(), "rating")
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "review")
    private val nullableReviewerDtoAdapter: JsonAdapter<ReviewerDto?> = moshi.adapter(ReviewerDto::class.java, emptySet(), "reviewer")
    private val nullableProductDetailDtoAdapter: JsonAdapter<ProductDetailDto?> = moshi.adapter(ProductDetailDto::class.java, emptySet(), "product")
    /**
     * The parameterized List<FileDto> type makes Moshi pick an adapter for FileDto elements rather
     * than for a raw List.
     */
    private val nullableListOfFileDtoAdapter: JsonAdapter<kotlin.collections.List<FileDto>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, FileDto::class.java), emptySet(), "images")
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "visibleToPublic")

    override fun fromJson(reader: JsonReader): ProductReviewDto {
        // Every local starts as null, so a key missing from the JSON leaves its property null; for
        // id, null later means the key was missing.
        var id: kotlin.String? = null
        var rating: kotlin.Float? = null
        var review: kotlin.String? = null
        var reviewer: ReviewerDto? = null
        var product: ProductDetailDto? = null
        var createdAt: kotlin.String? = null
        var images: kotlin.collections.List<FileDto>? = null
        var visibleToPublic: kotlin.Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws unexpectedNull here, which is separate from
                // a missing id checked after the loop. With duplicate keys, the last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rating = nullableFloatAdapter.fromJson(reader)
                2 -> review = nullableStringAdapter.fromJson(reader)
                3 -> reviewer = nullableReviewerDtoAdapter.fromJson(reader)
                4 -> product = nullableProductDetailDtoAdapter.fromJson(reader)
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
                6 -> images = nullableListOfFileDtoAdapter.fromJson(reader)
                7 -> visibleToPublic = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next selectName would land on a
                    // value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"rating":4.5} throws missingProperty for id, while {"id":"a"} returns a
        // DTO whose other seven properties are all null.
        return ProductReviewDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                rating = rating,
                review = review,
                reviewer = reviewer,
                product = product,
                createdAt = createdAt,
                images = images,
                visibleToPublic = visibleToPublic
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewDto?) {
        if (value == null) {
            // A null value is rejected here, and the message points callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through their delegates; under Moshi's JsonWriter rules the
        // name and null are dropped unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value.rating)
        writer.name("review")
        nullableStringAdapter.toJson(writer, value.review)
        writer.name("reviewer")
        nullableReviewerDtoAdapter.toJson(writer, value.reviewer)
        writer.name("product")
        nullableProductDetailDtoAdapter.toJson(writer, value.product)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("images")
        nullableListOfFileDtoAdapter.toJson(writer, value.images)
        writer.name("visibleToPublic")
        nullableBooleanAdapter.toJson(writer, value.visibleToPublic)
        writer.endObject()
    }

    /**
     * 38 is the builder capacity and equals the length of the result: "GeneratedJsonAdapter(" is
     * 21 characters, "ProductReviewDto" is 16 and ")" is 1.
     */
    override fun toString(): String = (38).let { sb ->
        StringBuilder(sb).append("GeneratedJsonAdapter(").append("ProductReviewDto").append(')').toString()
    }
}
