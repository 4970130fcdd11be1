/*
 * Converts VehicleTypeDto to and from JSON with Moshi, requiring id to be a non-null string while
 * the other keys may be null or absent. fromJson loops over the object's keys and fills local
 * variables by option index. It checks for a missing id only after the object is closed. toJson
 * writes the four keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
  "LocalVariableName", "RedundantVisibilityModifier", "PublicApiImplicitType", "ProtectedInFinal",
  "RemoveExplicitTypeArguments", "LocalVariableName", "RedundantSetter",
)
class VehicleTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleTypeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "icon")

  /**
   * This non-null adapter is used only for id; name and description share the nullable one below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(FileDto::class.java,
      emptySet(), "icon")

  override fun fromJson(reader: JsonReader): VehicleTypeDto {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var icon: FileDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails here at once, before any later keys are read.
        0 -> id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> icon = nullableFileDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VehicleTypeDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        icon = icon
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleTypeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("icon")
    nullableFileDtoAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * 36 is the length of GeneratedJsonAdapter(VehicleTypeDto).
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("VehicleTypeDto").append(')')
  }
}
