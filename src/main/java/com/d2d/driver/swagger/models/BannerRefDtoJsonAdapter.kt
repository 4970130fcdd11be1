/*
 * Converts BannerRefDto to and from a JSON object with keys page and queryParams. fromJson fills
 * two nullable locals as keys arrive, skips any other key, and builds the object once the JSON
 * object closes. toJson always emits both keys in the same order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerRefDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerRefDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page", 
        "queryParams")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "page")

    /**
     * Types.newParameterizedType describes Map<String, String>, so Moshi can look up an adapter
     * for a map with string keys and string values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "queryParams")

    /**
     * Nothing is required here: a missing key and an explicit null both leave the field null. For
     * example, {"page":"home"} yields page home with queryParams null.
     */
    override fun fromJson(reader: JsonReader): BannerRefDto {
        var page: String? = null
        var queryParams: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> page = nullableStringAdapter.fromJson(reader)
                1 -> queryParams = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerRefDto(
            page = page,
            queryParams = queryParams)
    }

    override fun toJson(writer: JsonWriter, value_: BannerRefDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullableStringAdapter.toJson(writer, value_.page)
        writer.name("queryParams")
        nullableMapOfStringStringAdapter.toJson(writer, value_.queryParams)
        writer.endObject()
    }

    /**
     * Capacity 34 is the length of GeneratedJsonAdapter(BannerRefDto).
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("BannerRefDto"
            ).append(')') }
}
