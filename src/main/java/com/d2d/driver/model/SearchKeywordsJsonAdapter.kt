/*
 * Reads a JSON object into SearchKeywords and writes it back, handing the list itself to a Moshi
 * List<String> adapter. fromJson requires a non-null keywords entry and ignores any other names.
 */
package com.d2d.driver.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Representative SearchKeywordsJsonAdapter
 *
 * Turns Json data into a class containing a single field - list of string
 * and allows to serialize the object back to json
 *
 */
class SearchKeywordsJsonAdapter(moshi: Moshi): JsonAdapter<SearchKeywords>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keywords")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "keywords")

    override fun fromJson(reader: JsonReader): SearchKeywords {
        var keywords: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for keywords), or -1 for any
            // other name, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once; a repeated keywords name overwrites
                    // the earlier list.
                    keywords = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If keywords never appeared, missingProperty throws instead of building an object.
        return keywords?.let { SearchKeywords(keywords = it) } ?:
            throw Util.missingProperty("keywords", "keywords", reader)
    }

    override fun toJson(writer: JsonWriter, value: SearchKeywords?) {
        // Null is rejected here; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keywords")
        listOfStringAdapter.toJson(writer, value.keywords)
        writer.endObject()
    }

    override fun toString(): String {
        var retVal = "GeneratedJsonAdapter(SearchKeywords)".length
        return StringBuilder(retVal).apply {
            append("GeneratedJsonAdapter(").append("SearchKeywords").append(')')
        }.toString()
    }
}
