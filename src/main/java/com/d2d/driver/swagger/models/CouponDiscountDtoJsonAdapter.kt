/*
 * Converts CouponDiscountDto objects to and from JSON objects keyed totalDiscount and
 * errorMessage. Both fields are optional, so any object, even an empty one, yields a result, with
 * absent or null keys becoming null. Unknown keys are skipped. Writing always emits both keys in
 * the same order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponDiscountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponDiscountDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalDiscount", "errorMessage")

    /**
     * javaObjectType requests the boxed Double, so the adapter can return null; a JSON number such
     * as 5 is read as 5.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet<Annotation>(), "totalDiscount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "errorMessage")

    override fun fromJson(reader: JsonReader): CouponDiscountDto {
        var totalDiscount: Double? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the name order in options, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                0 -> totalDiscount = this.nullableDoubleAdapter
                    .fromJson(reader)
                1 -> errorMessage = this.nullableStringAdapter
                    .fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so they must stay in the constructor's order: discount
        // first, then message.
        return CouponDiscountDto(totalDiscount, errorMessage)
    }

    override fun toJson(writer: JsonWriter, value_: CouponDiscountDto?) {
        // A null root is rejected before any output is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalDiscount")
        this.nullableDoubleAdapter.toJson(writer, value_.totalDiscount)
        writer.name("errorMessage")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact label length: 21 for the prefix, 17 for the class name and 1 for the
        // parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("CouponDiscountDto").append(')')
        return sb.toString()
    }
}
