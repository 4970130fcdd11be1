/*
 * Coordinate pair in which latitude and longitude are each optional. It is mapped to JSON by a
 * generated adapter and to a Parcel by hand.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLngDto(
    var lat: Double?,
    var lng: Double?,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Each coordinate is written as a presence flag of 0 or 1, followed by the double only when
     * present, with lat before lng.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lat == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(lat!!)
        }
        if (lng == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(lng!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLngDto> {
            // Arguments are evaluated left to right, so the flag and value for lat are read before
            // those for lng, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                LatLngDto(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
                )

            override fun newArray(size: Int): Array<LatLngDto?> =
                arrayOfNulls(size)
        }
    }
}
