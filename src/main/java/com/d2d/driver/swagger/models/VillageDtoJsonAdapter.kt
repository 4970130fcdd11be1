/*
 * Converts VillageDto to and from JSON, where "id" and "name" are required strings and "villages"
 * is an optional list. The list is read through an adapter for List<VillageDto>, so nested objects
 * are parsed by VillageDto adapters and the tree is read recursively. fromJson keeps values in
 * locals while it scans the object, then checks the required ones after endObject. toJson writes
 * the three names in fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VillageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VillageDto>() {
  /**
   * selectName returns 0, 1 or 2 for these names and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "villages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose.
   */
  private val villagesAdapter: JsonAdapter<List<VillageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VillageDto::class.java), emptySet(),
      "villages")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VillageDto").append(')') }

  override fun fromJson(reader: JsonReader): VillageDto {
    var id: String? = null
    var name: String? = null
    var villages: List<VillageDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id or name fails at once instead of being stored.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Unlike id and name, null is allowed here, so a JSON null and an absent key both give
        // null villages.
        2 -> villages = villagesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or name throws here. For a repeated key, the last value wins.
    return VillageDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        villages = villages
    )
  }

  override fun toJson(writer: JsonWriter, value_: VillageDto?) {
     if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("villages")
    villagesAdapter.toJson(writer, value_.villages)
    writer.endObject()
  }
}
