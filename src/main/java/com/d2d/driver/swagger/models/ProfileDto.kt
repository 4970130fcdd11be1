/*
 * Holds a profile whose five fields are all nullable and mutable, and writes it to and reads it
 * back from an Android Parcel in one fixed field order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDto(
        var fullName: String?,
        var phoneNumber: String?,
        var plateNumber: String?,
        var dateOfBirth: DateOfBirthDto?,
        var address: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fullName)
        writeString(phoneNumber)
        writeString(plateNumber)
        // A 0 or 1 marker comes before dateOfBirth so that createFromParcel knows whether nested
        // DateOfBirthDto data follows before address.
        if (dateOfBirth == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dateOfBirth?.writeToParcel(this, flags)
        }
        writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<ProfileDto> {
        /**
         * Reads in the same order as writeToParcel: the marker int comes first, and when it is
         * non-zero DateOfBirthDto.CREATOR consumes the nested data before address is read.
         */
        override fun createFromParcel(parcel: Parcel): ProfileDto = ProfileDto(
                fullName = parcel.readString(),
                phoneNumber = parcel.readString(),
                plateNumber = parcel.readString(),
                dateOfBirth =
                        if (parcel.readInt() == 0) null else DateOfBirthDto.CREATOR.createFromParcel(parcel),
                address = parcel.readString()
        )

        override fun newArray(size: Int): Array<ProfileDto?> = arrayOfNulls(size)
    }
}
