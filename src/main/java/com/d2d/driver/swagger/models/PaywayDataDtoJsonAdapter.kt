/*
 * Converts PaywayDataDto to and from a JSON object whose five keys match the property names.
 * fromJson reads the keys in any order, storing each in a nullable local. It builds the DTO only
 * after endObject, so a missing key is reported by name. toJson writes all five keys in
 * declaration order through string and double adapters obtained from the Moshi instance.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PaywayDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywayDataDto>() {
    /**
     * The index order here decides the selectName results handled in fromJson: 0 is tranId through
     * 4 for continueShoppingUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tranId",
        "hash",
        "url",
        "amount",
        "continueShoppingUrl")

    /**
     * One string adapter is reused for all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tranId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "amount")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaywayDataDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PaywayDataDto {
        var tranId: String? = null
        var hash: String? = null
        var url: String? = null
        var amount: Double? = null
        var continueShoppingUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name not in options; a key
            // repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key throws here, separately from the
                // missing-key error raised after the loop.
                0 -> tranId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tranId",
                        "tranId", reader)
                1 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash",
                        "hash", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                3 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                4 -> continueShoppingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("continueShoppingUrl",
                        "continueShoppingUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its whole value, including nested objects and arrays,
                    // leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaywayDataDto(
            tranId = tranId ?: throw Util.missingProperty("tranId", "tranId", reader),
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            continueShoppingUrl = continueShoppingUrl ?: throw Util.missingProperty("continueShoppingUrl", "continueShoppingUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaywayDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tranId")
        stringAdapter.toJson(writer, value_.tranId)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("continueShoppingUrl")
        stringAdapter.toJson(writer, value_.continueShoppingUrl)
        writer.endObject()
    }
}
