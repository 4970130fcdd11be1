/*
 * Converts between a JSON object and an OrderItemDto with Moshi. It reads fields in any order and
 * writes them in a fixed order. Each value is handled by a per-type adapter fetched once from the
 * Moshi instance at construction. Key lookup goes through a shared options table whose positions
 * match the branches in fromJson. Reading collects every field into a nullable local and skips
 * unknown keys; only after the closing brace does it check that each required field was seen.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OrderItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItemDto>() {
  /**
   * The position of each name here is the index selectName returns, so id maps to branch 0 and
   * productAttributes to branch 13. Inserting or reordering a name means renumbering the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity", "unitPrice",
      "total", "subtotal", "reviewed", "unitSalePrice", "discountTotal", "productSlug", "thumbnail",
      "productId", "productEnabled", "productName", "productAttributes")

  /**
   * One adapter serves id, productId and productName. The last argument is the field name handed
   * to Moshi for this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * JSON null for quantity is turned into an error in fromJson rather than stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "quantity")

  /**
   * Shared by all five Double fields: unitPrice, total, subtotal, unitSalePrice and discountTotal.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "unitPrice")

  /**
   * Used for both reviewed and productEnabled.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "reviewed")

  /**
   * Kept apart from stringAdapter because productSlug may be null and is stored as read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "productSlug")

  private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter<FileDto?>(FileDto::class.java,
      emptySet(), "thumbnail")

  /**
   * Built from a parameterized List<ProductAttrDto> type so Moshi can resolve the element adapter;
   * a JSON null stays null.
   */
  private val nullableListOfProductAttrDtoAdapter: JsonAdapter<List<ProductAttrDto>?> =
      moshi.adapter<List<ProductAttrDto>?>(Types.newParameterizedType(List::class.java,
      ProductAttrDto::class.java), emptySet(), "productAttributes")

  override fun fromJson(reader: JsonReader): OrderItemDto {
    // Each local starts null. After the loop, a null required field means its key never appeared.
    var id: String? = null
    var quantity: Int? = null
    var unitPrice: Double? = null
    var total: Double? = null
    var subtotal: Double? = null
    var reviewed: Boolean? = null
    var unitSalePrice: Double? = null
    var discountTotal: Double? = null
    var productSlug: String? = null
    var thumbnail: FileDto? = null
    var productId: String? = null
    var productEnabled: Boolean? = null
    var productName: String? = null
    var productAttributes: List<ProductAttrDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key
      // outside the table.
      when (reader.selectName(options)) {
        // A required key that is present with a null value fails here with unexpectedNull, which
        // is distinct from the missingProperty error raised later for an absent key. If a key
        // repeats, the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity",
            reader)
        2 -> unitPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice", "unitPrice",
            reader)
        3 -> total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        4 -> subtotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtotal", "subtotal",
            reader)
        5 -> reviewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewed", "reviewed",
            reader)
        6 -> unitSalePrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitSalePrice",
            "unitSalePrice", reader)
        7 -> discountTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountTotal",
            "discountTotal", reader)
        // Optional fields take whatever the adapter returns, null included, with no check.
        8 -> productSlug = nullableStringAdapter.fromJson(reader)
        9 -> thumbnail = nullableFileDtoAdapter.fromJson(reader)
        10 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        11 -> productEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productEnabled",
            "productEnabled", reader)
        12 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productName",
            "productName", reader)
        13 -> productAttributes = nullableListOfProductAttrDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing required keys are detected only here, after the whole object has been consumed. For
    // example, input holding every key except total gets this far and then fails on total.
    reader.endObject()
    return OrderItemDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        subtotal = subtotal ?: throw Util.missingProperty("subtotal", "subtotal", reader),
        reviewed = reviewed ?: throw Util.missingProperty("reviewed", "reviewed", reader),
        unitSalePrice = unitSalePrice ?: throw Util.missingProperty("unitSalePrice", "unitSalePrice",
            reader),
        discountTotal = discountTotal ?: throw Util.missingProperty("discountTotal", "discountTotal",
            reader),
        productSlug = productSlug,
        thumbnail = thumbnail,
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        productEnabled = productEnabled ?: throw Util.missingProperty("productEnabled", "productEnabled",
            reader),
        productName = productName ?: throw Util.missingProperty("productName", "productName", reader),
        productAttributes = productAttributes
    )
  }

  /**
   * Writes every property in declaration order, sending the nullable ones through their nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: OrderItemDto?) {
    // A null item is refused rather than written as JSON null; callers who need that must wrap
    // this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("unitPrice")
    doubleAdapter.toJson(writer, value_.unitPrice)
    writer.name("total")
    doubleAdapter.toJson(writer, value_.total)
    writer.name("subtotal")
    doubleAdapter.toJson(writer, value_.subtotal)
    writer.name("reviewed")
    booleanAdapter.toJson(writer, value_.reviewed)
    writer.name("unitSalePrice")
    doubleAdapter.toJson(writer, value_.unitSalePrice)
    writer.name("discountTotal")
    doubleAdapter.toJson(writer, value_.discountTotal)
    writer.name("productSlug")
    nullableStringAdapter.toJson(writer, value_.productSlug)
    writer.name("thumbnail")
    nullableFileDtoAdapter.toJson(writer, value_.thumbnail)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("productEnabled")
    booleanAdapter.toJson(writer, value_.productEnabled)
    writer.name("productName")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("productAttributes")
    nullableListOfProductAttrDtoAdapter.toJson(writer, value_.productAttributes)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the built text: 21 for GeneratedJsonAdapter(, 12 for
   * OrderItemDto and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OrderItemDto").append(')')
  }
}
