/*
 * Converts CollectionDto objects to and from JSON objects keyed id, name, thumbnail and products.
 * Each value is handled by an adapter obtained once from the Moshi instance when the adapter is
 * constructed. Reading collects each recognised field into a local variable and skips unknown
 * keys. The object is built only after the closing brace, so a missing id is reported at that
 * point. Writing always emits all four keys in the same fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CollectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionDto>() {
    /**
     * The position of each name here is the number matched in fromJson's when, so reordering these
     * names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumbnail",
            "products")

    /**
     * Only id uses this non-null adapter; the other three fields go through nullable adapters and
     * accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet<Annotation>(), "name")

    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> =
            moshi.adapter<FileDto?>(FileDto::class.java, emptySet<Annotation>(), "thumbnail")

    private val nullableListOfProductDtoAdapter: JsonAdapter<List<ProductDto>?> =
            moshi.adapter<List<ProductDto>?>(Types.newParameterizedType(List::class.java,
            ProductDto::class.java), emptySet<Annotation>(), "products")

    override fun fromJson(reader: JsonReader): CollectionDto {
        var id: String? = null
        var name: String? = null
        var thumbnail: FileDto? = null
        var products: List<ProductDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for id fails here at once, while an absent id fails only after the
                // object ends; a repeated key simply overwrites the earlier value.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = this.nullableStringAdapter.fromJson(reader)
                2 -> thumbnail = this.nullableFileDtoAdapter.fromJson(reader)
                3 -> products = this.nullableListOfProductDtoAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for any name not in options, so the name and its whole
                    // value, including nested objects, are consumed to keep the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null, which is accepted for name, thumbnail and products but
        // rejected for id.
        return CollectionDto(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name,
                thumbnail = thumbnail,
                products = products
        )
    }

    override fun toJson(writer: JsonWriter, value_: CollectionDto?) {
        // A null root is rejected before beginObject, so nothing is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("thumbnail")
        this.nullableFileDtoAdapter.toJson(writer, value_.thumbnail)
        writer.name("products")
        this.nullableListOfProductDtoAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is exactly the label's length: 21 for the prefix, 13 for the class name and
        // 1 for the closing parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("CollectionDto").append(')')
        return sb.toString()
    }
}
