/*
 * Converts the generic ReviewPageResultDto to and from JSON, with the element type of rows
 * supplied when the adapter is built. fromJson requires count and rows, allows ratings to be
 * absent or null, and calls the constructor directly. toJson writes the three keys in order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ReviewPageResultDtoJsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<ReviewPageResultDto<T>>() {
    /**
     * types holds the actual argument for T, for example ReviewItemDto for a page of review items;
     * exactly one is needed because types[0] builds the rows adapter.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "rows",
        "ratings"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, types[0]), emptySet(), "rows"
    )
    /**
     * Map values use the boxed Integer type because a type argument cannot be primitive.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(),
        "ratings")


    /**
     * A required key present with JSON null fails while reading with unexpectedNull; a required
     * key never seen fails after the object closes with missingProperty, so either case raises an
     * error naming the key.
     */
    override fun fromJson(reader: JsonReader): ReviewPageResultDto<T> {
        var count: Int? = null
        var rows: List<T>? = null
        var ratings: Map<String, Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // count
                0 -> count =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                // rows
                1 -> rows =
                    listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rows", "rows", reader)
                // ratings
                2 -> ratings =
                    nullableMapOfStringIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // ratings stays null when its key is missing, so it needs no default and no mask.
        return ReviewPageResultDto(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
            ratings = ratings
        )
    }


    override fun toJson(writer: JsonWriter, value: ReviewPageResultDto<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("rows")
        // Each row is written by the adapter for T, so elements serialize however that type's
        // adapter decides.
        listOfTNullableAnyAdapter.toJson(writer, value.rows)
        writer.name("ratings")
        nullableMapOfStringIntAdapter.toJson(writer, value.ratings)
        writer.endObject()
    }

    /**
     * 41 = the 21-character prefix + the 19-character class name + the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReviewPageResultDto").append(')')
    }
}
