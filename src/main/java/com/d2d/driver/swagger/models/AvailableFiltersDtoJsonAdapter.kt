/*
 * Converts AvailableFiltersDto to and from a JSON object with four optional list properties. Each
 * list is handed to a Moshi adapter for its element type. fromJson accepts the keys in any order
 * and skips unknown keys. A key that never appears stays null, and a repeated key keeps its last
 * value. toJson writes the four names in a fixed order: shops, categories, brands, conditions.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AvailableFiltersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableFiltersDto>() {
    @Volatile
    private var constructorRef: Constructor<AvailableFiltersDto>? = null

    /**
     * The positions 0 to 3 in this table are the indices that selectName returns, so the order
     * here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shops", "categories",
            "brands", "conditions")

    /**
     * Each list adapter is resolved once, when this adapter is built, and is reused on every read
     * and write.
     */
    private val nullableListOfShopDtoAdapter: JsonAdapter<List<ShopDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopDto::class.java),
            emptySet(), "shops")

    private val nullableListOfCategoryDtoAdapter: JsonAdapter<List<CategoryDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDto::class.java),
            emptySet(), "categories")

    private val nullableListOfBrandDtoAdapter: JsonAdapter<List<BrandDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BrandDto::class.java),
            emptySet(), "brands")

    private val nullableListOfChoiceDtoAdapter: JsonAdapter<List<ChoiceDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChoiceDto::class.java),
            emptySet(), "conditions")

    override fun fromJson(reader: JsonReader): AvailableFiltersDto {
        // The locals start null, so an object such as {} produces an AvailableFiltersDto whose
        // four lists are all null.
        var shops: List<ShopDto>? = null
        var categories: List<CategoryDto>? = null
        var brands: List<BrandDto>? = null
        var conditions: List<ChoiceDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> shops = nullableListOfShopDtoAdapter.fromJson(reader)
                1 -> categories = nullableListOfCategoryDtoAdapter.fromJson(reader)
                2 -> brands = nullableListOfBrandDtoAdapter.fromJson(reader)
                3 -> conditions = nullableListOfChoiceDtoAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, whatever the value's
                    // shape; otherwise the next hasNext or selectName call would be out of step
                    // with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailableFiltersDto(
            shops = shops,
            categories = categories,
            brands = brands,
            conditions = conditions)
    }

    override fun toJson(writer: JsonWriter, value: AvailableFiltersDto?) {
        // A null value is rejected instead of written, so callers that may pass null need the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shops")
        nullableListOfShopDtoAdapter.toJson(writer, value.shops)
        writer.name("categories")
        nullableListOfCategoryDtoAdapter.toJson(writer, value.categories)
        writer.name("brands")
        nullableListOfBrandDtoAdapter.toJson(writer, value.brands)
        writer.name("conditions")
        nullableListOfChoiceDtoAdapter.toJson(writer, value.conditions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the result: "GeneratedJsonAdapter(" is 21 characters, the type name
        // is 19 and ")" is 1, for 41 in total.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("AvailableFiltersDto").append(')')
        }
    }
}
