/*
 * Maps DeleteCartItemsDto to a JSON object with a single itemIds array of strings. Reading walks
 * the object, decodes itemIds through a list-of-String adapter obtained from Moshi, and skips
 * every other key. It throws if itemIds is absent or null. Writing emits only that key.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteCartItemsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteCartItemsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("itemIds")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemIds")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("DeleteCartItemsDto").append(')') }

    override fun fromJson(reader: JsonReader): DeleteCartItemsDto {
        var itemIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array is rejected here, but an empty array passes and yields an empty
                // list, so a request to delete nothing is accepted.
                0 -> itemIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemIds", "itemIds",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteCartItemsDto(
                itemIds = itemIds ?: throw Util.missingProperty("itemIds", "itemIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCartItemsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemIds")
        listOfStringAdapter.toJson(writer, value_.itemIds)
        writer.endObject()
    }
}
