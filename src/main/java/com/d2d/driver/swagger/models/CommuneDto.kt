/*
 * Holds a commune's id, name and optional village list, mapped from JSON keys of the same names
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must use the same order: id, name, a presence flag, and then the list size followed by each
 * village.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommuneDto(

    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "villages")
    val villages: List<VillageDto>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        villages = if (parcel.readInt() == 0) null else {
            // For example, two villages were written as 1, 2 and two village records, so size is 2
            // and each record is rebuilt through VillageDto's creator.
            val size = parcel.readInt()
            ArrayList<VillageDto>(size).apply {
                repeat(size) { add(VillageDto.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 0 flag alone marks a null list, which keeps it apart from an empty list, written as 1
        // then 0.
        if (villages == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(villages.size)
            villages.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommuneDto> {
        override fun createFromParcel(parcel: Parcel) = CommuneDto(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CommuneDto>(size)

    }
}
