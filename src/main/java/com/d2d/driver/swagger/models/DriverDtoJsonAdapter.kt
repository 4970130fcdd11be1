/*
 * Reads and writes DriverDto as a JSON object with Moshi, handing each field to a String or
 * DateOfBirthDto adapter taken from the Moshi instance at construction. fromJson accepts keys in
 * any order, gathers values in locals, and then builds the object. The bitmask mask0 records
 * whether phoneNumber was present, and that decides between calling the constructor directly and
 * calling the synthetic defaults constructor, which is found by reflection and cached in
 * constructorRef. toJson always writes all five keys in one fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DriverDto>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match
   * branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullName", "phoneNumber",
      "dateOfBirth", "address", "fileId")

  /**
   * Shared by fullName and address, which both reject null; nullableStringAdapter below serves
   * phoneNumber and fileId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  private val nullableDateOfBirthDtoAdapter: JsonAdapter<DateOfBirthDto?> =
      moshi.adapter(DateOfBirthDto::class.java, emptySet(), "dateOfBirth")

  /**
   * Set after the first reflective lookup; Volatile makes the write visible to other threads, and
   * threads that race only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DriverDto>? = null

  override fun fromJson(reader: JsonReader): DriverDto {
    var fullName: String? = null
    var phoneNumber: String? = null
    var dateOfBirth: DateOfBirthDto? = null
    var address: String? = null
    var fileId: String? = null
    // All bits set means every defaulted parameter is absent; bit 1 (value 2) stands for
    // phoneNumber.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while a missing key is only caught after the loop by
        // missingProperty.
        0 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "fullName", reader)
        1 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          // Clear the default bit for phoneNumber
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // dateOfBirth and fileId clear no bit, so when their keys are absent they are passed on as
        // null.
        2 -> dateOfBirth = nullableDateOfBirthDtoAdapter.fromJson(reader)
        3 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        4 -> fileId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, with phoneNumber present mask0 is 0xfffffffd and the direct call runs; without
    // it mask0 stays -1 and the defaults path supplies phoneNumber.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DriverDto(
          fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
          phoneNumber = phoneNumber,
          dateOfBirth = dateOfBirth,
          address = address ?: throw Util.missingProperty("address", "address", reader),
          fileId = fileId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DriverDto> = this.constructorRef ?:
          DriverDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          DateOfBirthDto::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments must follow the parameter types of the lookup above; passing mask0 with bit 1
      // still set makes the constructor use its default for phoneNumber.
      return localConstructor.newInstance(
          fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
          phoneNumber,
          dateOfBirth,
          address ?: throw Util.missingProperty("address", "address", reader),
          fileId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DriverDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("dateOfBirth")
    nullableDateOfBirthDtoAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("fileId")
    nullableStringAdapter.toJson(writer, value_.fileId)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DriverDto").append(')')
    }
}
