/*
 * UpdateBookingDto carries the changes for a booking, every field defaulting to null so a caller
 * can fill in only what changes, and it travels between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel walk the fields in the same fixed order and must be
 * kept in step. dropOff and itemPrice are each preceded by an int flag, 0 for null and 1 for
 * present, while the string fields rely on writeString/readString to carry null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBookingDto (

    val deliveryNote: kotlin.String? = null,

    val dropOff: DeliveryLocationDto? = null,

    val recipientName: kotlin.String? = null,

    val recipientPhone: kotlin.String? = null,

    val itemWeight: kotlin.String? = null,

    val itemPrice: kotlin.Double? = null,

    val itemType: kotlin.String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateBookingDto> = object : Parcelable.Creator<UpdateBookingDto> {
            // Example: with only itemPrice = 20.0 set, the parcel holds a null string, 0 for
            // dropOff, three null strings, 1 then 20.0, and a null string, and the reads below
            // consume them in that order.
            override fun createFromParcel(parcel: Parcel): UpdateBookingDto {
                return UpdateBookingDto(
                    deliveryNote = parcel.readString(),
                    dropOff = if (parcel.readInt() == 0) null else parcelableCreator<DeliveryLocationDto>().createFromParcel(parcel),
                    recipientName = parcel.readString(),
                    recipientPhone = parcel.readString(),
                    itemWeight = parcel.readString(),
                    itemPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    itemType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UpdateBookingDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flag written before dropOff and itemPrice is what createFromParcel checks before calling
     * the nested creator or readDouble.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(deliveryNote)
        if (dropOff == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dropOff.writeToParcel(this, flags)
        }
        writeString(recipientName)
        writeString(recipientPhone)
        writeString(itemWeight)
        if (itemPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(itemPrice)
        }
        writeString(itemType)
    }
}
