/*
 * Holds one delivery booking as received from JSON, with nearly every field nullable, and lets it
 * be passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order. Nullable numbers,
 * booleans and nested objects are each preceded by an int presence flag, while strings rely on
 * Parcel's own null handling. Nested bookings are written the same way, which lets a booking carry
 * its return and original booking. update builds an instance that carries only an id.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a JSON adapter for this class, so JSON keys map onto these constructor parameter
 * names.
 */
@JsonClass(generateAdapter = true)
data class  BookingDto           (
	val id: String,
	val createdAt: String?,
	val updatedAt: String?,
	val couponTotal: Double?,
	val voucherTotal: Double?,

	var owner: UserDto?,
	val deliveryFee: Double?,
	val itemPrice: Double?,
	val itemType: String?,
	val bookingFlowId: String?,
	val couponCode: String?,
	val itemWeight: String?,
	val subTotal: Double?,
	val total: Double?,
	var status: String?,
	val driverArrived: Boolean?,
	val cancelled: Boolean?,
	val recipientName: String?,
	val recipientPhone: String?,
	val paymentMethod: String?,
	val bookingNumber: String?,
	val dropOff: DeliveryLocationDto?,
	val deliveryNote: String?,
	val pickUp: DeliveryLocationDto?,
	val pickUpNumber: String?,

	val transferedFee: FileDto?,
	val vehicleType: VehicleTypeDto?,

	val logs: LogsDto?,

     var location: Boolean?,

    var isReturn: Boolean? = null,

    var hasReturn: Boolean? = null,

	 val completedAt: String?,

	 val customerBookingNumber: String? = null,

	 val bookingLabel: String? = null,

	 val returnBooking: BookingDto? = null,

	 val originalBooking: BookingDto? = null

): Parcelable {

	/**
	 * Returns 0, meaning the parcel holds no special objects such as file descriptors.
	 */
	override fun describeContents() = 0

	/**
	 * The order of writes here is the wire format. Adding, removing or moving a field means
	 * changing createFromParcel at the same position, or every later read will be misaligned.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
        // id is non-null, so this string is never null, which is what the !! on read depends on.
        dest.writeString(id)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        // Presence flag, then the value. For example, couponTotal = 12.5 writes 1 then 12.5, while
        // null writes only 0, and the reader skips readDouble in that case.
        couponTotal?.let  {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        voucherTotal?.let  {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // Nested objects write their own fields inline into the same parcel, so the reader must
        // use the matching CREATOR at this exact point.
        owner?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        deliveryFee?.let  {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        itemPrice?.let  {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(itemType)
        dest.writeString(bookingFlowId)
        dest.writeString(couponCode)
        dest.writeString(itemWeight)
        subTotal?.let  {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        total?.let  {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(status)
        // Nullable booleans take two ints: a presence flag, then 1 or 0. For example,
        // driverArrived = false writes 1, 0, and null writes a single 0.
        driverArrived?.let  {
            dest.writeInt(1)
            it.let{if(it) dest.writeInt(1) else dest.writeInt(0)}
        } ?: dest.writeInt(0)
        cancelled?.let  {
            dest.writeInt(1)
            it.let{if(it) dest.writeInt(1) else dest.writeInt(0)}
        } ?: dest.writeInt(0)
        dest.writeString(recipientName)
        dest.writeString(recipientPhone)
        dest.writeString(paymentMethod)
        dest.writeString(bookingNumber)
        dropOff?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(deliveryNote)
        pickUp?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(pickUpNumber)

        transferedFee?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        vehicleType?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        logs?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // location, isReturn and hasReturn use the same two-int boolean encoding and must keep
        // this relative order.
        location?.let  {
            dest.writeInt(1)
            it.let{if(it) dest.writeInt(1) else dest.writeInt(0)}
        } ?: dest.writeInt(0)

        isReturn?.let  {
            dest.writeInt(1)
            it.let{if(it) dest.writeInt(1) else dest.writeInt(0)}
        } ?: dest.writeInt(0)
        hasReturn?.let  {
            dest.writeInt(1)
            it.let{if(it) dest.writeInt(1) else dest.writeInt(0)}
        } ?: dest.writeInt(0)

		// These three plain strings come before the two nested bookings, matching the reads in
		// createFromParcel.
		dest.writeString(completedAt)
        dest.writeString(customerBookingNumber)
        dest.writeString(bookingLabel)
        // Each nested booking is written in full, including its own returnBooking and
        // originalBooking, so the output grows with the depth of the chain.
        returnBooking?.let  {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        originalBooking?.let  {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

 	}

    companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BookingDto> = object : Parcelable.Creator<BookingDto> {
			override fun createFromParcel(source: Parcel): BookingDto {

                // Safe to assert because writeToParcel always writes a non-null id first.
                val id = source.readString()!!
                val createdAt = source.readString()
                val updatedAt = source.readString()
                // Each flagged read consumes the flag first, and consumes the value only when the
                // flag is non-zero, which mirrors the write side.
                val couponTotal = if (source.readInt() == 0) null else source.readDouble()
                val voucherTotal = if (source.readInt() == 0) null else source.readDouble()
                // owner is read through UserDto's own CREATOR, matching the inline
                // it.writeToParcel used when writing.
                val owner = if (source.readInt() == 0) null else UserDto.CREATOR.createFromParcel(source)
                val deliveryFee = if (source.readInt() == 0) null else source.readDouble()
                val itemPrice = if (source.readInt() == 0) null else source.readDouble()
                val itemType = source.readString()
                val bookingFlowId = source.readString()
                val couponCode = source.readString()
                val itemWeight = source.readString()
                val subTotal = if (source.readInt() == 0) null else source.readDouble()
                val total = if (source.readInt() == 0) null else source.readDouble()
                val status = source.readString()
                // Reads the flag, then the stored 1 or 0. Any non-zero second int becomes true.
                val driverArrived = if (source.readInt() == 0) null else source.readInt() != 0
                val cancelled = if (source.readInt() == 0) null else source.readInt() != 0
                val recipientName = source.readString()
                val recipientPhone = source.readString()
                val paymentMethod = source.readString()
                val bookingNumber = source.readString()
                // parcelableCreator looks up the CREATOR of the named Parcelable type.
                val dropOff = if (source.readInt() == 0) null else parcelableCreator<DeliveryLocationDto>().createFromParcel(source)
                val deliveryNote = source.readString()
                val pickUp = if (source.readInt() == 0) null else parcelableCreator<DeliveryLocationDto>().createFromParcel(source)
                val pickUpNumber = source.readString()

				val transferedFee = if (source.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(source)
				val vehicleType = if (source.readInt() == 0) null else VehicleTypeDto.CREATOR.createFromParcel(source)

				val logs = if (source.readInt() == 0) null else parcelableCreator<LogsDto>().createFromParcel(source)
				// Read into isLocation but passed in the location position of the constructor.
				val isLocation = if (source.readInt() == 0) null else source.readInt() != 0
				val isReturn = if (source.readInt() == 0) null else source.readInt() != 0
				val hasReturn = if (source.readInt() == 0) null else source.readInt() != 0
				val completedAt = source.readString()
				val customerBookingNumber = source.readString()
				val bookingLabel = source.readString()
				// Nested bookings are rebuilt recursively through this same CREATOR.
				val returnBooking = if (source.readInt() == 0) null else BookingDto.CREATOR.createFromParcel(source)
				// The condition is written the other way round from the other reads, but the
				// mapping is the same: a non-zero flag reads a booking, and zero gives null.
				val originalBooking = if (source.readInt() != 0) BookingDto.CREATOR.createFromParcel(source) else null

				return BookingDto(
						id,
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
						isLocation,
						isReturn,
						hasReturn ,
						completedAt,
						customerBookingNumber,
						bookingLabel,
						returnBooking,
						originalBooking
					)
			}

			// Creates an array of nulls of the requested size for Parcel to fill.
			override fun newArray(size: Int): Array<BookingDto?> = arrayOfNulls(size)

		}

		/**
		 * Builds a booking with only id set and every other argument null. It fills the parameters
		 * by position, so its argument count must be checked whenever the constructor changes.
		 */
		fun update(id: String): BookingDto {
			return BookingDto(
					id,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,

					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null,

					null,
					null,

					null,

					null,
					null,
					null,
							null,
							null,
							null,
							null
				)
		}
	}
}
