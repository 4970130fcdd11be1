/*
 * Pairs a required pick-up location with an optional drop-off and vehicle type, serialised by
 * Moshi and passed between Android components as a Parcelable. The parcel layout is pickUp, then a
 * 0/1 presence flag, then dropOff only if the flag is 1, then vehicleTypeId. CREATOR reads the
 * fields back in exactly that order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickUpDropOffDto(
    val pickUp: DeliveryLocationDto,
    val dropOff: DeliveryLocationDto?,
    var vehicleTypeId: String? = null
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        pickUp.writeToParcel(out, flags)
        // The int flag tells the reader whether a DeliveryLocationDto follows; without it, a null
        // dropOff would shift every later read.
        if (dropOff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dropOff.writeToParcel(out, flags)
        }
        // writeString accepts null and readString returns it, so vehicleTypeId needs no presence
        // flag.
        out.writeString(vehicleTypeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PickUpDropOffDto> = object: Parcelable.Creator<PickUpDropOffDto> {
            override fun createFromParcel(parcel: Parcel): PickUpDropOffDto {

                val pickUpDeliveryLocationDto: DeliveryLocationDto = parcelableCreator<DeliveryLocationDto>().createFromParcel(parcel)
                val i = parcel.readInt()
                // Flag 0 means writeToParcel wrote nothing for dropOff, so no location is read.
                val dropOffDeliveryLocationDto = if (i == 0) {
                    null
                }else{
                    parcelableCreator<DeliveryLocationDto>().createFromParcel(parcel)
                }

                return PickUpDropOffDto(
                    pickUp = pickUpDeliveryLocationDto,
                    dropOff = dropOffDeliveryLocationDto,
                    vehicleTypeId = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<PickUpDropOffDto?> = arrayOfNulls(size)
        }
    }
}
