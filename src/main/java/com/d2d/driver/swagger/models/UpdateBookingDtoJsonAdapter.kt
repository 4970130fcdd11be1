/*
 * Converts JSON objects to and from UpdateBookingDto with Moshi, passing each field to a nullable
 * String, DeliveryLocationDto or Double adapter. fromJson reads keys in any order, skips unknown
 * ones, and clears one bit of a mask for each known key it sees. If all seven keys appeared, it
 * calls the primary constructor. Otherwise it calls Kotlin's synthetic default-arguments
 * constructor with that mask, so properties left out of the JSON get their declared defaults. That
 * constructor is looked up by reflection once and cached in a volatile field, and toJson writes
 * all seven keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class UpdateBookingDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateBookingDto>() {
  /**
   * Index order here must match branches 0–6 in fromJson and the bit each branch clears;
   * reordering the names would route values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryNote", "dropOff",
      "recipientName", "recipientPhone", "itemWeight", "itemPrice", "itemType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deliveryNote")

  private val nullableDeliveryLocationDtoAdapter: JsonAdapter<DeliveryLocationDto?> =
      moshi.adapter(DeliveryLocationDto::class.java, emptySet(), "dropOff")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "itemPrice")

  /**
   * Filled lazily on the first partial object. Two threads may both look it up, but each stores
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateBookingDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpdateBookingDto").append(')') }

  override fun fromJson(reader: JsonReader): UpdateBookingDto {
    var deliveryNote: String? = null
    var dropOff: DeliveryLocationDto? = null
    var recipientName: String? = null
    var recipientPhone: String? = null
    var itemWeight: String? = null
    var itemPrice: Double? = null
    var itemType: String? = null
    // Starts with all bits set, and branch i clears bit i. For example, reading only deliveryNote
    // (bit 0) and itemPrice (bit 5) leaves -1 & ~0x1 & ~0x20 = 0xffffffde.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option's index, or -1 for a name not in options, which is then
      // skipped along with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          deliveryNote = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          dropOff = nullableDeliveryLocationDtoAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          recipientName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          recipientPhone = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          itemWeight = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          itemPrice = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          itemType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means the low seven bits are all cleared, so every key was present. A key with an
    // explicit null still clears its bit and passes null rather than the default.
    if (mask == 0xffffff80.toInt()) {
      return UpdateBookingDto(
        deliveryNote = deliveryNote,
        dropOff = dropOff,
        recipientName = recipientName,
        recipientPhone = recipientPhone,
        itemWeight = itemWeight,
        itemPrice = itemPrice,
        itemType = itemType,
      )
    } else {
      // Parameters are the seven property types, then the int mask and DefaultConstructorMarker,
      // matching the shape Kotlin gives the constructor it generates for default arguments.
      val localConstructor: Constructor<UpdateBookingDto> = this.constructorRef ?:
          UpdateBookingDto::class.java.getDeclaredConstructor(String::class.java,
          DeliveryLocationDto::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in the mask tells the constructor to use the default for that
      // parameter, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          deliveryNote,
          dropOff,
          recipientName,
          recipientPhone,
          itemWeight,
          itemPrice,
          itemType,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, dto: UpdateBookingDto?) {
    // A null DTO is rejected here; write nullable values through the adapter's nullSafe() wrapper.
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliveryNote")
    nullableStringAdapter.toJson(writer, dto.deliveryNote)
    writer.name("dropOff")
    nullableDeliveryLocationDtoAdapter.toJson(writer, dto.dropOff)
    writer.name("recipientName")
    nullableStringAdapter.toJson(writer, dto.recipientName)
    writer.name("recipientPhone")
    nullableStringAdapter.toJson(writer, dto.recipientPhone)
    writer.name("itemWeight")
    nullableStringAdapter.toJson(writer, dto.itemWeight)
    writer.name("itemPrice")
    nullableDoubleAdapter.toJson(writer, dto.itemPrice)
    writer.name("itemType")
    nullableStringAdapter.toJson(writer, dto.itemType)
    writer.endObject()
  }
}
