/*
 * Reads and writes PageCategoryDto as a JSON object with two required keys, name and faqs, using
 * adapters obtained once from Moshi. fromJson gathers the keys in any order into nullable locals
 * and skips unknown ones. After the object closes, it requires both keys to be present. toJson
 * writes the two keys in fixed order and rejects a null category.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PageCategoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageCategoryDto>() {
  /**
   * Index 0 is name and index 1 is faqs, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "faqs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * The list type is non-nullable, so a JSON null for faqs is rejected, while an empty array gives
   * an empty list.
   */
  private val listOfPageFaqDtoAdapter: JsonAdapter<List<PageFaqDto>> =
      moshi.adapter<List<PageFaqDto>>(Types.newParameterizedType(List::class.java, PageFaqDto::class.java),
      emptySet(), "faqs")

  override fun fromJson(reader: JsonReader): PageCategoryDto {
    var name: String? = null
    var faqs: List<PageFaqDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails immediately with unexpectedNull; a key that never appears fails after
        // the loop with missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> faqs = listOfPageFaqDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("faqs", "faqs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageCategoryDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        faqs = faqs ?: throw Util.missingProperty("faqs", "faqs", reader)
    )
  }

  /**
   * A null category is refused; wrap the adapter with nullSafe to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PageCategoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("faqs")
    listOfPageFaqDtoAdapter.toJson(writer, value_.faqs)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of GeneratedJsonAdapter(PageCategoryDto).
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PageCategoryDto").append(')')
  }
}
