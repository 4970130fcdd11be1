/*
 * Converts FindShippingOptionsDto to and from JSON with Moshi, handing the items list and the
 * address to adapters looked up once in the constructor. fromJson walks the object by name and
 * skips unknown keys. A bit mask records which defaulted properties appeared, and the mask decides
 * whether the plain constructor or the reflective one that fills in defaults is used. toJson names
 * both properties in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindShippingOptionsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FindShippingOptionsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "shippingAddress")

  private val listOfProductItemDtoAdapter: JsonAdapter<List<ProductItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductItemDto::class.java),
      emptySet(), "items")

  private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> = moshi.adapter(AddressDto::class.java,
      emptySet(), "shippingAddress")

  @Volatile
  private var constructorRef: Constructor<FindShippingOptionsDto>? = null

  override fun fromJson(reader: JsonReader): FindShippingOptionsDto {
    var items: List<ProductItemDto>? = null
    var shippingAddress: AddressDto? = null
    // A set bit means that parameter was not read and should take its default; starting at -1
    // marks every parameter as missing.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for items is rejected here, while a missing items key is rejected only
          // after the object ends.
          items = listOfProductItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
        }
        1 -> {
          shippingAddress = nullableAddressDtoAdapter.fromJson(reader)
          // Clears bit 1 for shippingAddress; items has no default, so its bit is never cleared.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffd only when shippingAddress was present (-1 with bit 1 cleared is -3), so
    // every value is supplied and the ordinary constructor works.
    return if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      FindShippingOptionsDto(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        shippingAddress = shippingAddress
      )
    } else {
      // Otherwise the constructor that takes a mask and marker is found by reflection once and
      // cached; because the field is volatile, other threads see the cached value, and a race only
      // repeats the lookup.
      val localConstructor = constructorRef ?:
          FindShippingOptionsDto::class.java.getDeclaredConstructor(List::class.java,
          AddressDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      localConstructor.newInstance(
          items ?: throw Util.missingProperty("items", "items", reader),
          shippingAddress,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FindShippingOptionsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfProductItemDtoAdapter.toJson(writer, value.items)
    writer.name("shippingAddress")
    nullableAddressDtoAdapter.toJson(writer, value.shippingAddress)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FindShippingOptionsDto").append(')') }
}
