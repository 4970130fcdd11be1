/*
 * Converts between JSON objects and ProductAttrDto with Moshi, treating both "name" and "value" as
 * required non-null strings. fromJson matches keys through the options table and reads each one
 * with the single shared string adapter, and toJson writes both keys back in the same order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductAttrDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductAttrDto>() {

    /**
     * Indices here are what selectName returns, so 0 must stay "name" and 1 must stay "value" to
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): ProductAttrDto {
        var name: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here at once, while an absent key is only caught
                // after endObject; a repeated key overwrites the earlier value.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                1 -> value_ = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"name":"color"} leaves value_ null, so this throws a missing-property
        // error.
        return ProductAttrDto(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductAttrDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 36 is exactly the length of "GeneratedJsonAdapter(ProductAttrDto)", so the builder never has
     * to grow.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProductAttrDto").append(')')
    }
}
