/*
 * Converts AddProductReviewDto to and from a JSON object with Moshi. Keys are matched by index
 * against options, and the item object is delegated to the adapter Moshi provides for
 * ReviewItemDto. Both keys must be present and non-null for fromJson to return.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "unused")
class AddProductReviewDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddProductReviewDto>() {
    /**
     * Index 0 is orderNumber and 1 is item in the when of fromJson; keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderNumber",
        "item"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderNumber")

    private val reviewItemDtoAdapter: JsonAdapter<ReviewItemDto> = moshi.adapter(ReviewItemDto::class.java, emptySet(),
        "item")

    override fun fromJson(reader: JsonReader): AddProductReviewDto {
        var orderNumber: kotlin.String? = null
        var item: ReviewItemDto? = null

        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber", "orderNumber", reader)
                // Explicit JSON null throws at once; a duplicate key keeps its last value.
                1 -> item = reviewItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                -1 -> { // Unknown name, skip it.
                    // An unmatched name is still unread after selectName, so it and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        // An absent key throws missingProperty; for example, an object with only orderNumber fails
        // on item.
        return AddProductReviewDto(
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber",
                "orderNumber", reader),
            item = item ?: throw Util.missingProperty("item", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddProductReviewDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("item")
        reviewItemDtoAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AddProductReviewDto").append(')')
    }
}
