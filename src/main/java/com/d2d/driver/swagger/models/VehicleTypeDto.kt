/*
 * Describes a vehicle type whose id is required, while name, description and icon may be null. It
 * writes itself to a Parcel by position, and its JSON conversion goes through its Moshi adapter.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
data class VehicleTypeDto (

    val id: String,
    val name: String?,
    val description: String?,
    val icon: FileDto?

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(description)
        // The icon gets a presence flag: a 1 followed by its own parcel data, or a lone 0 for
        // null, which createFromParcel checks before reading.
        icon?.run { writeInt(1); writeToParcel(out, flags) } ?: writeInt(0)
    }

    companion object {
        @JvmField @Suppress("unused") val CREATOR = object : Parcelable.Creator<VehicleTypeDto> {
            override fun createFromParcel(parcel: Parcel) = VehicleTypeDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<VehicleTypeDto?> = arrayOfNulls(size)
        }
    }
}
