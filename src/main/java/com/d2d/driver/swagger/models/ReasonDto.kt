/*
 * Carries a reason and optional text with nullable coordinates, converted to JSON by a generated
 * Moshi adapter and passed between Android components as a Parcelable. The parcel layout puts an
 * Int presence flag before each coordinate, writes the Double only when present, and then writes
 * the two strings; createFromParcel must read in exactly that order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReasonDto(
    var longitude: Double?,
    var latitude: Double?,
    var reason: String?,
    val text: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null and no Double follows; for example, null longitude with latitude 2.5
        // writes 0, 1, 2.5.
        if(longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude ?: 0.0)
        }
        if(latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude ?: 0.0)
        }
        parcel.writeString(reason)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReasonDto> {
        override fun createFromParcel(parcel: Parcel): ReasonDto {
            val long = parcel.readInt()
            // Reads a Double only after a nonzero flag, mirroring writeToParcel so that later
            // fields stay aligned.
            val longitude = if(long == 0) null else parcel.readDouble()
            val lati = parcel.readInt()
            val latitude = if(lati == 0) null else parcel.readDouble()
            return ReasonDto(
                longitude,
                latitude,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReasonDto?> {
            return arrayOfNulls(size)
        }
    }
}
