/*
 * Holds a permission's id, name and two optional texts in a mutable data class used with Moshi and
 * Android Parcels. Only id and name are asserted non-null when read back. displayedName and
 * descriptions may be null, and writeString records a null, so the four reads stay aligned with
 * the four writes.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionDto(
    var id: String,
    var name: String,
    var displayedName: String?,
    var descriptions: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PermissionDto> {
        override fun createFromParcel(parcel: Parcel): PermissionDto {
            return PermissionDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )
        }
        override fun newArray(size: Int): Array<PermissionDto?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(displayedName)
        dest.writeString(descriptions)
    }
}
