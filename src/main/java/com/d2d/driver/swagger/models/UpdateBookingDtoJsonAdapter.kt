package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import java.lang.reflect.Constructor

import oc.q0_2

/**
 * Moshi adapter for UpdateBookingDto; every field is nullable, so absent and explicit-null keys
 * both decode to null.
 */
class UpdateBookingDtoJsonAdapter(
  moshi: t_2,
) : f_2<UpdateBookingDto>() {
  /**
   * Order matters: the index L returns selects the branch below, so "deliveryNote" is 0 and
   * "itemType" is 6.
   */
  private val options: k_2.a_2 = k_2.a_2.a("deliveryNote", "dropOff",
      "recipientName", "recipientPhone", "itemWeight", "itemPrice", "itemType")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, q0_2.b(),
      "deliveryNote")

  private val nullableDeliveryLocationDtoAdapter: f_2<DeliveryLocationDto?> =
      moshi.f(DeliveryLocationDto::class.java, q0_2.b(), "dropOff")

  private val nullableDoubleAdapter: f_2<Double?> = moshi.f(Double::class.javaObjectType,
      q0_2.b(), "itemPrice")

  @Volatile
  private var constructorRef: Constructor<UpdateBookingDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpdateBookingDto").append(')') }

  override fun fromJson(reader: k_2): UpdateBookingDto {
    var deliveryNote: String? = null
    var dropOff: DeliveryLocationDto? = null
    var recipientName: String? = null
    var recipientPhone: String? = null
    var itemWeight: String? = null
    var itemPrice: Double? = null
    var itemType: String? = null
    // Starts with all bits set; each key read clears its bit, so a set bit marks a field whose
    // constructor default must be used.
    var mask = -1
    reader.b()
    while (reader.f()) {
      when (reader.L(options)) {
        -1 -> {
          // Unknown keys: U skips the name and Z the value, so extra fields are ignored rather
          // than failing.
          reader.U()
          reader.Z()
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
    reader.d()
    // Equals 0xffffff80 only when all seven low bits were cleared, meaning every key was present
    // and the plain constructor can be called.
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
      // The defaults-aware constructor takes the seven fields, the int mask and a trailing marker;
      // it is looked up once and cached in the volatile field.
      val localConstructor: Constructor<UpdateBookingDto> = this.constructorRef ?:
          UpdateBookingDto::class.java.getDeclaredConstructor(String::class.java,
          DeliveryLocationDto::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          c_2.c).also { this.constructorRef = it }
      // Null is passed for the trailing marker parameter, after the mask.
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

  /**
   * Always writes all seven keys, emitting JSON null for null fields instead of omitting them.
   */
  override fun toJson(writer: q_2, dto: UpdateBookingDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.m("deliveryNote")
    nullableStringAdapter.toJson(writer, dto.deliveryNote)
    writer.m("dropOff")
    nullableDeliveryLocationDtoAdapter.toJson(writer, dto.dropOff)
    writer.m("recipientName")
    nullableStringAdapter.toJson(writer, dto.recipientName)
    writer.m("recipientPhone")
    nullableStringAdapter.toJson(writer, dto.recipientPhone)
    writer.m("itemWeight")
    nullableStringAdapter.toJson(writer, dto.itemWeight)
    writer.m("itemPrice")
    nullableDoubleAdapter.toJson(writer, dto.itemPrice)
    writer.m("itemType")
    nullableStringAdapter.toJson(writer, dto.itemType)
    writer.e()
  }
}
