/*
 * Converts JSON objects to OrderAddressDto and back through Moshi. Reading matches keys by their
 * index in options, keeps the four nullable strings as read and rejects an explicit null for
 * country. A bit mask records whether country appeared. If it did, the primary constructor is
 * called directly. If not, a reflective constructor taking the mask and a marker is looked up
 * once, cached in constructorRef and used so the class supplies country itself. Writing always
 * emits all five keys in one fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderAddressDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderAddressDto>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the cases 0 to
   * 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "phoneNumber", "city",
      "country", "detail")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  /**
   * Volatile so that a constructor found by one thread is visible to others; two racing first
   * calls may each look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderAddressDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OrderAddressDto").append(')') }

  override fun fromJson(reader: JsonReader): OrderAddressDto {
    reader.beginObject()
    // Bit 3 is cleared once "country" has been read.
    var mask0 = -1
    var name: String? = null
    var phoneNumber: String? = null
    var city: String? = null
    var country: String? = null
    var detail: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> detail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with only bit 3 cleared is -9, so this branch runs only when country was read.
    if (mask0 == -9) {
      return OrderAddressDto(
          name = name,
          phoneNumber = phoneNumber,
          city = city,
          country = country as String,
          detail = detail
      )
    }
    // "country" was absent: use the synthetic constructor so its default value applies.
    val localConstructor: Constructor<OrderAddressDto> = this.constructorRef
        ?: OrderAddressDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask tells the constructor which parameters to fill with their defaults, and the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name,
        phoneNumber,
        city,
        country,
        detail,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, dto: OrderAddressDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, dto.name)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, dto.phoneNumber)
    writer.name("city")
    nullableStringAdapter.toJson(writer, dto.city)
    writer.name("country")
    stringAdapter.toJson(writer, dto.country)
    writer.name("detail")
    nullableStringAdapter.toJson(writer, dto.detail)
    writer.endObject()
  }
}
