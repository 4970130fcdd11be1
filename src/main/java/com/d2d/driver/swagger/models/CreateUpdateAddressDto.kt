/*
 * Holds an address label, a type and optional location data, with every field nullable and
 * defaulting to null. In a parcel, the two strings are written directly, and the location is
 * preceded by an int flag: 0 means absent, 1 means a LocationDto record follows.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUpdateAddressDto (

    @Json(name = "name")
    var name: kotlin.String? = null,

    @Json(name = "type")
    var type: kotlin.String? = null,

    @Json(name = "googleMapData")
    var googleMapData: LocationDto? = null

) : Parcelable {

    /**
     * Reads the flag first and calls the LocationDto creator only when the flag is non-zero;
     * otherwise no location record is consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<LocationDto>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        // The flag lets the reader tell an absent location from a present one; without it the
        // parcel would be out of step.
        if (googleMapData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // !! is needed because googleMapData is a mutable property, so the null check above
            // does not smart-cast it.
            googleMapData!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateUpdateAddressDto> {
            override fun createFromParcel(source: Parcel): CreateUpdateAddressDto = CreateUpdateAddressDto(source)
            override fun newArray(size: Int): Array<CreateUpdateAddressDto?> = arrayOfNulls(size)
        }
    }
}
