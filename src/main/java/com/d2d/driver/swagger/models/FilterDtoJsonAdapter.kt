/*
 * Converts FilterDto to and from a JSON object holding seven members, searchText through maxPrice;
 * sort and shop are never read or written. fromJson collects values into locals plus a bit mask
 * recording which names appeared. It then builds the object through the ordinary constructor when
 * all seven names are present. When some are missing, it uses a cached reflective constructor that
 * applies defaults. toJson writes the seven names in a fixed order using the shared per-type
 * adapters.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class FilterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FilterDto>() {

  /**
   * The position of a name in this list is the index selectName returns, and that index picks the
   * branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchText", "category",
      "brand", "condition", "minRating", "minPrice", "maxPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "searchText")

  private val nullableCategoryDtoAdapter: JsonAdapter<CategoryDto?> =
      moshi.adapter<CategoryDto?>(CategoryDto::class.java, emptySet(), "category")

  private val nullableBrandDtoAdapter: JsonAdapter<BrandDto?> =
      moshi.adapter<BrandDto?>(BrandDto::class.java, emptySet(), "brand")

  private val nullableChoiceDtoAdapter: JsonAdapter<ChoiceDto?> =
      moshi.adapter<ChoiceDto?>(ChoiceDto::class.java, emptySet(), "condition")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "minRating")

  /**
   * One adapter serves both minPrice and maxPrice.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "minPrice")

  @Volatile
  private var constructorRef: Constructor<FilterDto>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FilterDto").append(')')
    }

  override fun fromJson(reader: JsonReader): FilterDto {
    var searchText: String? = null
    var category: CategoryDto? = null
    var brand: BrandDto? = null
    var condition: ChoiceDto? = null
    var minRating: Float? = null
    var minPrice: Double? = null
    var maxPrice: Double? = null
    // Starts with all bits set. Each recognised name clears its own bit, from bit 0 for searchText
    // up to bit 6 for maxPrice, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          searchText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          category = nullableCategoryDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          brand = nullableBrandDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          condition = nullableChoiceDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          minRating = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          minPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          maxPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all seven names were seen: the low seven bits are cleared while bits 7 and
    // up stay set. In that case the plain constructor suffices, and sort and shop take their null
    // defaults.
    if (mask0 == 0xffffff80.toInt()) {
      return FilterDto(
          searchText = searchText,
          category = category,
          brand = brand,
          condition = condition,
          minRating = minRating,
          minPrice = minPrice,
          maxPrice = maxPrice
      )
    } else {
      // Kotlin's defaults constructor takes the nine properties, the mask and a marker, and uses
      // the declared default for each parameter whose bit is still set. Example: JSON with only
      // searchText gives mask 0xfffffffe, so every field except searchText, including sort and
      // shop, gets its default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterDto> = run {
        constructorRef ?: FilterDto::class.java.getDeclaredConstructor(String::class.java,
            CategoryDto::class.java, BrandDto::class.java, ChoiceDto::class.java, java.lang.Float::class.java,
            java.lang.Double::class.java, java.lang.Double::class.java, ChoiceDto::class.java,
            ShopDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
      }
      return localConstructor.newInstance(searchText, category, brand, condition, minRating, minPrice,
          maxPrice, null, null, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FilterDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written even for null values. Whether a null pair reaches the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("searchText")
    nullableStringAdapter.toJson(writer, value.searchText)
    writer.name("category")
    nullableCategoryDtoAdapter.toJson(writer, value.category)
    writer.name("brand")
    nullableBrandDtoAdapter.toJson(writer, value.brand)
    writer.name("condition")
    nullableChoiceDtoAdapter.toJson(writer, value.condition)
    writer.name("minRating")
    nullableFloatAdapter.toJson(writer, value.minRating)
    writer.name("minPrice")
    nullableDoubleAdapter.toJson(writer, value.minPrice)
    writer.name("maxPrice")
    nullableDoubleAdapter.toJson(writer, value.maxPrice)
    writer.endObject()
  }
}
