/*
 * Converts PaywayResultDto to and from a JSON object with the keys "data" and "paymentMethod". The
 * nested object goes to a PaywayDataDto adapter obtained from Moshi, so that adapter's
 * missing-field and null-field errors apply inside "data". fromJson accepts the two keys in any
 * order, skips unknown ones, and checks for both after the object closes.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PaywayResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywayResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "paymentMethod")

    private val paywayDataDtoAdapter: JsonAdapter<PaywayDataDto> = moshi.adapter(PaywayDataDto::class.java,
        emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "paymentMethod")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PaywayResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PaywayResultDto {
        var data_: PaywayDataDto? = null
        var paymentMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The local name data_ is passed as the property name, alongside the JSON key
                // "data", in this error and the missing-property error below.
                0 -> data_ = paywayDataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                1 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
                        "paymentMethod", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only after endObject, so an object with "data" but no
        // "paymentMethod" fails with a missing-property error.
        return PaywayResultDto(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaywayResultDto?) {
        // Null is rejected; callers that need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        paywayDataDtoAdapter.toJson(writer, value_.data)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.endObject()
    }
}
