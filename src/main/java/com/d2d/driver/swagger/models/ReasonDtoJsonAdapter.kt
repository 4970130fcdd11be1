/*
 * Reads and writes ReasonDto as a JSON object with the keys longitude, latitude, reason and text.
 * Both coordinates share a boxed Double adapter, and reason and text share a nullable-string
 * adapter. fromJson keeps a bit mask for the one parameter that has a default value, which decides
 * between the direct constructor and a reflective defaults constructor. toJson always writes all
 * four keys.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReasonDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReasonDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("longitude", "latitude", "reason", "text")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null can come back as null instead of a
   * primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "longitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  @Volatile
  private var constructorRef: Constructor<ReasonDto>? = null

  public override fun fromJson(reader: JsonReader): ReasonDto {
    var longitude: Double? = null
    var latitude: Double? = null
    var reason: String? = null
    var text: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Only text clears a mask bit (bit 3), because it is the only parameter with a default; an
      // absent longitude, latitude or reason stays null and is passed as null.
      when (reader.selectName(options)) {
        0 -> {
          // longitude
          longitude = nullableDoubleAdapter.fromJson(reader)
        }
        1 -> {
          // latitude
          latitude = nullableDoubleAdapter.fromJson(reader)
        }
        2 -> {
          // reason
          reason = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // text
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with only bit 3 cleared, so this branch runs exactly when text was present.
    // JSON without text leaves mask0 at -1 and uses the reflective path, where the constructor
    // supplies text's default.
    return if (mask0 == 0xfffffff7.toInt()) {
      ReasonDto(
          longitude = longitude,
          latitude = latitude,
          reason = reason,
          text = text
      )
    } else {
      // Cached in constructorRef after the first lookup; the parameter list is two boxed Doubles,
      // two Strings, the Int mask and the defaults marker.
      val localConstructor: Constructor<ReasonDto> = this.constructorRef ?:
          ReasonDto::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          longitude,
          latitude,
          reason,
          text,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, dto: ReasonDto?) {
    // Null input throws; wrap with nullSafe() to allow null.
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, dto.longitude)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, dto.latitude)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, dto.reason)
    writer.name("text")
    nullableStringAdapter.toJson(writer, dto.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ReasonDto").append(')') }
}
