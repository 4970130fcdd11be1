/*
 * Converts UpdateProfileDto to and from a JSON object with four optional keys. fromJson collects
 * values into locals. It also tracks which keys actually appeared in a bitmask, and uses the mask
 * to choose between the plain constructor and Kotlin's default-arguments constructor. toJson
 * writes all four keys through adapters taken from the Moshi instance.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fullName",
      "plateNumber",
      "dateOfBirth",
      "address")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fullName")

  private val nullableDateOfBirthDtoAdapter: JsonAdapter<DateOfBirthDto?> = moshi.adapter(DateOfBirthDto::class.java, emptySet(), "dateOfBirth")

  /**
   * Caches the reflected default-arguments constructor after its first lookup. Volatile makes the
   * cached value visible across threads; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateProfileDto>? = null

  override fun fromJson(reader: JsonReader): UpdateProfileDto {
    reader.beginObject()
    var fullName: String? = null
    var plateNumber: String? = null
    var dateOfBirth: DateOfBirthDto? = null
    var address: String? = null
    // Every bit starts set. Reading a key clears its bit: bit 0 for fullName, 1 for plateNumber, 2
    // for dateOfBirth, 3 for address. A key present with JSON null still clears its bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          fullName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      1 -> {
          plateNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      2 -> {
          dateOfBirth = nullableDateOfBirthDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      3 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all four keys were read are the low four bits all clear. For example, -1 with bits
    // 0 to 3 cleared equals 0xfffffff0. Every argument is then known, so the ordinary constructor
    // is called.
    if (mask0 == 0xfffffff0.toInt()) {
      return UpdateProfileDto(
        fullName = fullName,
        plateNumber = plateNumber,
        dateOfBirth = dateOfBirth,
        address = address
      )
    } else {
      // Kotlin's default-arguments constructor takes the four values plus the mask and a marker.
      // Each bit still set tells it to use that parameter's default. For example, with only
      // fullName and address present, the mask is 0xfffffff6, so plateNumber and dateOfBirth take
      // their null defaults.
      val localConstructor: Constructor<UpdateProfileDto> = this.constructorRef ?:
          UpdateProfileDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, DateOfBirthDto::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(fullName,
          plateNumber,
          dateOfBirth,
          address,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UpdateProfileDto?) {
    // Writing a null DTO throws; use nullSafe() for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("plateNumber")
    nullableStringAdapter.toJson(writer, value.plateNumber)
    writer.name("dateOfBirth")
    nullableDateOfBirthDtoAdapter.toJson(writer, value.dateOfBirth)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.endObject()
  }

  /**
   * Only builds the adapter's display name.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpdateProfileDto").append(')') }
}
