/*
 * Describes one checkout item and writes it to a Parcel field by field: pickup and optional
 * drop-off coordinates, optional type, price, weight and recipient name, and a required recipient
 * phone. Nullable objects and doubles are each preceded by an int flag, 0 for null and 1 for
 * present. createFromParcel reads that flag before deciding whether to read a value, so both
 * methods must keep the same field order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutItemDto (
    
    val dropOff: LatLngDto?,
    val pickUp: LatLngDto,
    val itemType: String?,
    val itemPrice: Double?,
    val itemWeight: Double?,
    val recipientName: String?,
    val recipientPhone: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (dropOff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dropOff.writeToParcel(out, flags)
        }
        pickUp.writeToParcel(out, flags)
        // Strings need no flag because writeString records null itself. recipientPhone is
        // non-null, which is why the reader can assert it with !!.
        out.writeString(itemType)
        // Example: a price of 12.5 with a null weight writes 1 and 12.5, then 0 with no double
        // after it.
        if (itemPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(itemPrice)
        }
        if (itemWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(itemWeight)
        }
        out.writeString(recipientName)
        out.writeString(recipientPhone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutItemDto> = object : Parcelable.Creator<CheckoutItemDto> {
            override fun createFromParcel(parcel: Parcel) = CheckoutItemDto(
                dropOff = if (parcel.readInt() != 0) {
                    LatLngDto.CREATOR.createFromParcel(parcel)
                } else { null },
                pickUp = LatLngDto.CREATOR.createFromParcel(parcel),
                itemType = parcel.readString(),
                itemPrice = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null}
                ,
                itemWeight = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null}
                ,
                recipientName = parcel.readString(),
                recipientPhone = parcel.readString()!!
           )
            override fun newArray(size: Int) = arrayOfNulls<CheckoutItemDto>(size)
        }
    }
}
