/*
 * Converts JSON objects holding "count" and "rows" to and from PageResultDto<T>, with T's element
 * adapter resolved from the single Type it is given. The init check runs before the field
 * initializers that read that Type. fromJson walks the object's keys, sends each known value to
 * its adapter and builds the DTO only when both keys were seen. toJson always writes both keys in
 * a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@OptIn(ExperimentalStdlibApi::class)
class PageResultDtoJsonAdapter<T : Any>(moshi: Moshi, types: Array<out Type>) :
        JsonAdapter<PageResultDto<T>>() {

    init {

        // Declared before the adapters, so it runs before types[0] is read; an empty array fails
        // here with this message rather than with an index error.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }

    }

    /**
     * selectName returns 0 for "count" and 1 for "rows", which is what the when branches below
     * match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "rows")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "count")

    /**
     * For types = [String] this resolves an adapter for List<String>.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
            moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]),
                    emptySet(), "rows")

    override fun fromJson(reader: JsonReader): PageResultDto<T> {
        var count: Int? = null
        var rows: List<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here; a key that is absent is only caught when the
                // DTO is built.
                0 ->
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                            reader)
                1 ->
                    rows = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows",
                            "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins because each read overwrites the local.
        return PageResultDto<T>(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                rows = rows ?: throw Util.missingProperty("rows", "rows", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageResultDto<T>?) {
        // Non-null values only; nullSafe() must wrap this adapter to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("rows")
        listOfTNullableAnyAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "PageResultDto" + ")"
}
