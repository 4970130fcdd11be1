/*
 * Carries optional profile edits: full name, plate number, a nested DateOfBirthDto and an address.
 * Every field defaults to null, so callers pass only what they change. It travels between Android
 * components as a Parcelable, and Moshi converts it through UpdateProfileDtoJsonAdapter.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileDto(

    var fullName: String? = null,

    var plateNumber: String? = null,

    var dateOfBirth: DateOfBirthDto? = null,

    var address: String? = null

) : Parcelable {

    /**
     * The strings go out in declaration order. dateOfBirth, which may be absent, is preceded by an
     * int flag: 0 for null, 1 when its own fields follow in the same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(plateNumber)
        if (dateOfBirth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dateOfBirth!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateProfileDto> {
        override fun createFromParcel(parcel: Parcel): UpdateProfileDto {
            // Reads in the exact order writeToParcel wrote. The flag decides whether
            // DateOfBirthDto.CREATOR consumes the nested fields or the value becomes null.
            return UpdateProfileDto(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DateOfBirthDto.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateProfileDto?> {
            return arrayOfNulls(size)
        }
    }
}
