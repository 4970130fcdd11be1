/*
 * Converts WelcomeDto to and from a JSON object whose four keys are all optional and nullable.
 * fromJson records in a bit mask which keys appeared. If all four appeared it calls the
 * constructor directly; otherwise it calls a constructor found by reflection that also takes the
 * mask, so absent properties get their Kotlin default values. toJson writes the four names in
 * fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelcomeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WelcomeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "name", "description", "color")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "image")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<WelcomeDto>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WelcomeDto").append(')') }

  override fun fromJson(reader: JsonReader): WelcomeDto {
    var image: Int? = null
    var name: String? = null
    var description: String? = null
    var color: Int? = null
    reader.beginObject()
    // Starts with every bit set, and each key found clears its own bit: image 0x1, name 0x2,
    // description 0x4, color 0x8.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check because every property is nullable; a JSON null is stored and
          // still counts as present.
          image = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          color = intAdapter.fromJson(reader)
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
    // 0xfffffff0 means all four low bits were cleared. Example: JSON with only "name" leaves the
    // mask at 0xfffffffd, so the reflective path is taken.
    if (mask0 == 0xfffffff0.toInt()) {
      return WelcomeDto(
        image = image,
        name = name,
        description = description,
        color = color
      )
    }
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // Matches the Kotlin constructor for default arguments: the four properties, an int whose
      // set bits mark the parameters to default, and a marker argument passed as null.
      localConstructorRef =
          WelcomeDto::class.java.getDeclaredConstructor(Integer::class.java, String::class.java,
          String::class.java, Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    return localConstructorRef!!.newInstance(
      image,
      name,
      description,
      color,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: WelcomeDto?) {
     if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    intAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("color")
    intAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
