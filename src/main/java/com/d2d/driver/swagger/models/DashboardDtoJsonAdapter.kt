/*
 * Reads and writes DashboardDto as a flat JSON object of five integer fields, all passing through
 * one shared Int adapter. fromJson accepts keys in any order. It stores each recognised key in a
 * nullable local, skips unrecognised keys, and constructs the DTO only after endObject, so a
 * missing key fails the whole read. toJson emits the five keys in declaration order and never
 * omits one. The two methods share only the read-only options table and the adapter, so one
 * instance can serve repeated calls.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [DashboardDto].
 */
public class DashboardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardDto>() {
    /**
     * Position in this list is the index that selectName returns, so reordering these names
     * requires reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allOrdersCount",
        "completedOrdersCount", "activeOrdersCount", "shopFavouritesCount",
        "productFavouritesCount")

    /**
     * Int::class.java asks Moshi for the primitive int adapter. All five fields are plain Int, so
     * this one instance serves every field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "allOrdersCount")

    /**
     * Locals start null so that an absent key stays distinguishable from a count of 0. Input such
     * as {"allOrdersCount":0} keeps 0 but leaves the other four null.
     */
    public override fun fromJson(reader: JsonReader): DashboardDto {
        reader.beginObject()
        var allOrdersCount_: Int? = null
        var completedOrdersCount_: Int? = null
        var activeOrdersCount_: Int? = null
        var shopFavouritesCount_: Int? = null
        var productFavouritesCount_: Int? = null
        while (reader.hasNext()) {
            // A name outside the options list gives -1. A repeated key overwrites its earlier
            // value, so {"activeOrdersCount":1,"activeOrdersCount":4} yields 4.
            when (reader.selectName(this.options)) {
                0 -> allOrdersCount_ =
                    this.intAdapter.fromJson(reader) ?: throw unexpectedNull("allOrdersCount",
                        "allOrdersCount", reader)
                1 -> completedOrdersCount_ =
                    this.intAdapter.fromJson(reader) ?: throw unexpectedNull("completedOrdersCount",
                        "completedOrdersCount", reader)
                2 -> activeOrdersCount_ =
                    this.intAdapter.fromJson(reader) ?: throw unexpectedNull("activeOrdersCount",
                        "activeOrdersCount", reader)
                3 -> shopFavouritesCount_ =
                    this.intAdapter.fromJson(reader) ?: throw unexpectedNull("shopFavouritesCount",
                        "shopFavouritesCount", reader)
                4 -> productFavouritesCount_ =
                    this.intAdapter.fromJson(reader) ?: throw unexpectedNull("productFavouritesCount",
                        "productFavouritesCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, whatever the value's nesting.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when several keys are missing, the exception
        // names the first missing one in this order. For example, with only allOrdersCount
        // present, it reports completedOrdersCount.
        return DashboardDto(
            allOrdersCount = allOrdersCount_ ?: throw missingProperty("allOrdersCount",
                    "allOrdersCount", reader),
            completedOrdersCount = completedOrdersCount_ ?: throw
                    missingProperty("completedOrdersCount", "completedOrdersCount", reader),
            activeOrdersCount = activeOrdersCount_ ?: throw
                    missingProperty("activeOrdersCount", "activeOrdersCount", reader),
            shopFavouritesCount = shopFavouritesCount_ ?: throw
                    missingProperty("shopFavouritesCount", "shopFavouritesCount", reader),
            productFavouritesCount = productFavouritesCount_ ?: throw
                    missingProperty("productFavouritesCount", "productFavouritesCount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DashboardDto?) {
        if (value_ == null) {
            // A null DTO is refused rather than written as JSON null; nullable use needs the
            // nullSafe wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, even when a count is zero.
        writer.beginObject()
        writer.name("allOrdersCount")
        this.intAdapter.toJson(writer, value_.allOrdersCount)
        writer.name("completedOrdersCount")
        this.intAdapter.toJson(writer, value_.completedOrdersCount)
        writer.name("activeOrdersCount")
        this.intAdapter.toJson(writer, value_.activeOrdersCount)
        writer.name("shopFavouritesCount")
        this.intAdapter.toJson(writer, value_.shopFavouritesCount)
        writer.name("productFavouritesCount")
        this.intAdapter.toJson(writer, value_.productFavouritesCount)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(DashboardDto)"
}
