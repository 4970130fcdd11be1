/*
 * Converts BookingDto to and from JSON with Moshi. Each value type gets one delegate adapter,
 * built once from the Moshi instance passed to the constructor. Reading walks the object key by
 * key and matches each key by its position in options. Each value goes into a local, and two bit
 * masks record which of six defaulted parameters appeared. When all six appeared, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * caching that constructor in constructorRef after the first lookup. Writing emits all 36 keys in
 * one fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BookingDto>() {
  /**
   * The position of each name here is the number that selectName returns in fromJson, so the when
   * branches depend on this exact order: inserting or moving a name shifts every later index. A
   * key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "updatedAt",
      "couponTotal", "voucherTotal", "owner", "deliveryFee", "itemPrice", "itemType",
      "bookingFlowId", "couponCode", "itemWeight", "subTotal", "total", "status", "driverArrived",
      "cancelled", "recipientName", "recipientPhone", "paymentMethod", "bookingNumber", "dropOff",
      "deliveryNote", "pickUp", "pickUpNumber", "transferedFee", "vehicleType", "logs", "location",
      "isReturn", "hasReturn", "completedAt", "customerBookingNumber", "bookingLabel",
      "returnBooking", "originalBooking")

  /**
   * Used only for id, whose branch turns a JSON null into an error, while nullableStringAdapter
   * serves every other string field; each adapter is shared by all fields of its type, whatever
   * field the third argument names.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * Double::class.javaObjectType asks for the boxed Double, so a JSON null is read as null instead
   * of failing as a primitive double; Boolean below works the same way.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "couponTotal")

  private val nullableUserDtoAdapter: JsonAdapter<UserDto?> = moshi.adapter(UserDto::class.java,
      emptySet(), "owner")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "driverArrived")

  private val nullableDeliveryLocationDtoAdapter: JsonAdapter<DeliveryLocationDto?> =
      moshi.adapter(DeliveryLocationDto::class.java, emptySet(), "dropOff")

  private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(FileDto::class.java,
      emptySet(), "transferedFee")

  private val nullableVehicleTypeDtoAdapter: JsonAdapter<VehicleTypeDto?> =
      moshi.adapter(VehicleTypeDto::class.java, emptySet(), "vehicleType")

  private val nullableLogsDtoAdapter: JsonAdapter<LogsDto?> = moshi.adapter(LogsDto::class.java,
      emptySet(), "logs")

  /**
   * Decodes returnBooking and originalBooking with an adapter for BookingDto itself, so a booking
   * may nest further bookings as deep as the JSON goes.
   */
  private val nullableBookingDtoAdapter: JsonAdapter<BookingDto?> =
      moshi.adapter(BookingDto::class.java, emptySet(), "returnBooking")

  @Volatile
  private var constructorRef: Constructor<BookingDto>? = null

  /**
   * Gives a fixed label for debugging; 32 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BookingDto").append(')') }

  /**
   * Each branch overwrites its local, so a key repeated in the JSON keeps its last value, and a
   * key never seen leaves its local null.
   */
  override fun fromJson(reader: JsonReader): BookingDto {
    var id: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var couponTotal: Double? = null
    var voucherTotal: Double? = null
    var owner: UserDto? = null
    var deliveryFee: Double? = null
    var itemPrice: Double? = null
    var itemType: String? = null
    var bookingFlowId: String? = null
    var couponCode: String? = null
    var itemWeight: String? = null
    var subTotal: Double? = null
    var total: Double? = null
    var status: String? = null
    var driverArrived: Boolean? = null
    var cancelled: Boolean? = null
    var recipientName: String? = null
    var recipientPhone: String? = null
    var paymentMethod: String? = null
    var bookingNumber: String? = null
    var dropOff: DeliveryLocationDto? = null
    var deliveryNote: String? = null
    var pickUp: DeliveryLocationDto? = null
    var pickUpNumber: String? = null
    var transferedFee: FileDto? = null
    var vehicleType: VehicleTypeDto? = null
    var logs: LogsDto? = null
    var location: Boolean? = null
    var isReturn: Boolean? = null
    var hasReturn: Boolean? = null
    var completedAt: String? = null
    var customerBookingNumber: String? = null
    var bookingLabel: String? = null
    var returnBooking: BookingDto? = null
    var originalBooking: BookingDto? = null
    // Bit i of mask0 stands for constructor parameter i (0 to 31), and bit i of mask1 stands for
    // parameter 32 + i. A set bit means use the default, so both masks start as -1 (all bits set),
    // and a branch clears its bit when its key is read. Only isReturn, hasReturn and the four keys
    // from customerBookingNumber on clear bits.
    var `mask0`: Int = -1
    var `mask1`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id may not be JSON null: an explicit null throws here at once, while an absent id is
        // caught only when the object is built below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          couponTotal = nullableDoubleAdapter.fromJson(reader)
        }
        4 -> {
          voucherTotal = nullableDoubleAdapter.fromJson(reader)
        }
        5 -> {
          owner = nullableUserDtoAdapter.fromJson(reader)
        }
        6 -> {
          deliveryFee = nullableDoubleAdapter.fromJson(reader)
        }
        7 -> {
          itemPrice = nullableDoubleAdapter.fromJson(reader)
        }
        8 -> {
          itemType = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          bookingFlowId = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          couponCode = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          itemWeight = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          subTotal = nullableDoubleAdapter.fromJson(reader)
        }
        13 -> {
          total = nullableDoubleAdapter.fromJson(reader)
        }
        14 -> {
          status = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          driverArrived = nullableBooleanAdapter.fromJson(reader)
        }
        16 -> {
          cancelled = nullableBooleanAdapter.fromJson(reader)
        }
        17 -> {
          recipientName = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          recipientPhone = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          bookingNumber = nullableStringAdapter.fromJson(reader)
        }
        21 -> {
          dropOff = nullableDeliveryLocationDtoAdapter.fromJson(reader)
        }
        22 -> {
          deliveryNote = nullableStringAdapter.fromJson(reader)
        }
        23 -> {
          pickUp = nullableDeliveryLocationDtoAdapter.fromJson(reader)
        }
        24 -> {
          pickUpNumber = nullableStringAdapter.fromJson(reader)
        }
        25 -> {
          transferedFee = nullableFileDtoAdapter.fromJson(reader)
        }
        26 -> {
          vehicleType = nullableVehicleTypeDtoAdapter.fromJson(reader)
        }
        27 -> {
          logs = nullableLogsDtoAdapter.fromJson(reader)
        }
        28 -> {
          location = nullableBooleanAdapter.fromJson(reader)
        }
        29 -> {
          isReturn = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 29 for isReturn: -1 and 0xdfffffff gives 0xdfffffff. This happens even when
          // the value read is null, because presence, not value, decides whether the default is
          // used.
          `mask0` = `mask0` and 0xdfffffff.toInt()
        }
        30 -> {
          hasReturn = nullableBooleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xbfffffff.toInt()
        }
        // completedAt clears no bit, so it takes part in neither mask check; its local, null when
        // absent, is passed on both paths.
        31 -> completedAt = nullableStringAdapter.fromJson(reader)
        32 -> {
          customerBookingNumber = nullableStringAdapter.fromJson(reader)
          // Parameter 32 is bit 0 of mask1, and 0xfffffffe clears it.
          `mask1` = `mask1` and 0xfffffffe.toInt()
        }
        33 -> {
          bookingLabel = nullableStringAdapter.fromJson(reader)
          `mask1` = `mask1` and 0xfffffffd.toInt()
        }
        34 -> {
          returnBooking = nullableBookingDtoAdapter.fromJson(reader)
          `mask1` = `mask1` and 0xfffffffb.toInt()
        }
        35 -> {
          originalBooking = nullableBookingDtoAdapter.fromJson(reader)
          `mask1` = `mask1` and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name, so an unknown key raises
          // no error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all six defaulted keys were read. isReturn and hasReturn clear bits 29 and
    // 30, leaving 0x9fffffff, and the four later keys clear bits 0 to 3 of mask1, leaving
    // 0xfffffff0. For example, JSON with isReturn but no hasReturn leaves mask0 at 0xdfffffff,
    // fails this test and takes the reflective path.
    if (`mask0` == 0x9fffffff.toInt() &&
        `mask1` == 0xfffffff0.toInt()) {
      // All parameters with defaults are provided, attempt fast path.
      return BookingDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt,
        updatedAt = updatedAt,
        couponTotal = couponTotal,
        voucherTotal = voucherTotal,
        owner = owner,
        deliveryFee = deliveryFee,
        itemPrice = itemPrice,
        itemType = itemType,
        bookingFlowId = bookingFlowId,
        couponCode = couponCode,
        itemWeight = itemWeight,
        subTotal = subTotal,
        total = total,
        status = status,
        driverArrived = driverArrived,
        cancelled = cancelled,
        recipientName = recipientName,
        recipientPhone = recipientPhone,
        paymentMethod = paymentMethod,
        bookingNumber = bookingNumber,
        dropOff = dropOff,
        deliveryNote = deliveryNote,
        pickUp = pickUp,
        pickUpNumber = pickUpNumber,
        transferedFee = transferedFee,
        vehicleType = vehicleType,
        logs = logs,
        location = location,
        isReturn = isReturn,
        hasReturn = hasReturn,
        completedAt = completedAt,
        customerBookingNumber = customerBookingNumber,
        bookingLabel = bookingLabel,
        returnBooking = returnBooking,
        originalBooking = originalBooking
      )
    }
    // Some defaults are missing: call the synthetic defaults constructor with the presence masks
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<BookingDto> = this.constructorRef ?:
        BookingDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        UserDto::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, DeliveryLocationDto::class.java,
        String::class.java, DeliveryLocationDto::class.java, String::class.java,
        FileDto::class.java, VehicleTypeDto::class.java, LogsDto::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, BookingDto::class.java,
        BookingDto::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the lookup so that later slow-path reads skip getDeclaredConstructor. The
        // parameter list is the 36 field types in constructor order, then the two Int masks and
        // the marker type, and it must change with any change to BookingDto's constructor.
        this.constructorRef = it
      }
    // Arguments follow the same order as the parameter types above. The bits still set in the
    // masks tell the constructor which passed values to replace with defaults, and the trailing
    // null fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        createdAt,
        updatedAt,
        couponTotal,
        voucherTotal,
        owner,
        deliveryFee,
        itemPrice,
        itemType,
        bookingFlowId,
        couponCode,
        itemWeight,
        subTotal,
        total,
        status,
        driverArrived,
        cancelled,
        recipientName,
        recipientPhone,
        paymentMethod,
        bookingNumber,
        dropOff,
        deliveryNote,
        pickUp,
        pickUpNumber,
        transferedFee,
        vehicleType,
        logs,
        location,
        isReturn,
        hasReturn,
        completedAt,
        customerBookingNumber,
        bookingLabel,
        returnBooking,
        originalBooking,
        `mask0`,
        `mask1`,
        null
    )
  }

  /**
   * Writes every key in the same order as options, nulls included; whether a null name-value pair
   * reaches the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: BookingDto?) {
    if (`value` == null) {
      // A null booking itself is rejected; callers that need null use nullSafe(), which handles
      // null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, `value`.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, `value`.updatedAt)
    writer.name("couponTotal")
    nullableDoubleAdapter.toJson(writer, `value`.couponTotal)
    writer.name("voucherTotal")
    nullableDoubleAdapter.toJson(writer, `value`.voucherTotal)
    writer.name("owner")
    nullableUserDtoAdapter.toJson(writer, `value`.owner)
    writer.name("deliveryFee")
    nullableDoubleAdapter.toJson(writer, `value`.deliveryFee)
    writer.name("itemPrice")
    nullableDoubleAdapter.toJson(writer, `value`.itemPrice)
    writer.name("itemType")
    nullableStringAdapter.toJson(writer, `value`.itemType)
    writer.name("bookingFlowId")
    nullableStringAdapter.toJson(writer, `value`.bookingFlowId)
    writer.name("couponCode")
    nullableStringAdapter.toJson(writer, `value`.couponCode)
    writer.name("itemWeight")
    nullableStringAdapter.toJson(writer, `value`.itemWeight)
    writer.name("subTotal")
    nullableDoubleAdapter.toJson(writer, `value`.subTotal)
    writer.name("total")
    nullableDoubleAdapter.toJson(writer, `value`.total)
    writer.name("status")
    nullableStringAdapter.toJson(writer, `value`.status)
    writer.name("driverArrived")
    nullableBooleanAdapter.toJson(writer, `value`.driverArrived)
    writer.name("cancelled")
    nullableBooleanAdapter.toJson(writer, `value`.cancelled)
    writer.name("recipientName")
    nullableStringAdapter.toJson(writer, `value`.recipientName)
    writer.name("recipientPhone")
    nullableStringAdapter.toJson(writer, `value`.recipientPhone)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, `value`.paymentMethod)
    writer.name("bookingNumber")
    nullableStringAdapter.toJson(writer, `value`.bookingNumber)
    writer.name("dropOff")
    nullableDeliveryLocationDtoAdapter.toJson(writer, `value`.dropOff)
    writer.name("deliveryNote")
    nullableStringAdapter.toJson(writer, `value`.deliveryNote)
    writer.name("pickUp")
    nullableDeliveryLocationDtoAdapter.toJson(writer, `value`.pickUp)
    writer.name("pickUpNumber")
    nullableStringAdapter.toJson(writer, `value`.pickUpNumber)
    writer.name("transferedFee")
    nullableFileDtoAdapter.toJson(writer, `value`.transferedFee)
    writer.name("vehicleType")
    nullableVehicleTypeDtoAdapter.toJson(writer, `value`.vehicleType)
    writer.name("logs")
    nullableLogsDtoAdapter.toJson(writer, `value`.logs)
    writer.name("location")
    nullableBooleanAdapter.toJson(writer, `value`.location)
    writer.name("isReturn")
    nullableBooleanAdapter.toJson(writer, `value`.isReturn)
    writer.name("hasReturn")
    nullableBooleanAdapter.toJson(writer, `value`.hasReturn)
    writer.name("completedAt")
    nullableStringAdapter.toJson(writer, `value`.completedAt)
    writer.name("customerBookingNumber")
    nullableStringAdapter.toJson(writer, `value`.customerBookingNumber)
    writer.name("bookingLabel")
    nullableStringAdapter.toJson(writer, `value`.bookingLabel)
    writer.name("returnBooking")
    // Nested bookings go through an adapter for the same type, so a returnBooking is written with
    // all of its own keys.
    nullableBookingDtoAdapter.toJson(writer, `value`.returnBooking)
    writer.name("originalBooking")
    nullableBookingDtoAdapter.toJson(writer, `value`.originalBooking)
    writer.endObject()
  }
}
