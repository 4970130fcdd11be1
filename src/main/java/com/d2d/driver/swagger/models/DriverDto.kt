/*
 * DriverDto carries a driver's profile for Moshi JSON and implements Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel share a fixed order: fullName, phoneNumber, a 0/1
 * flag followed by the nested DateOfBirthDto when present, address, then fileId. Nullable strings
 * go straight through writeString and readString, while fullName and address are asserted non-null
 * when read.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverDto(

    val fullName: kotlin.String,

    val phoneNumber: kotlin.String? = null,

    val dateOfBirth: DateOfBirthDto?,

    val address: kotlin.String,

    val fileId: kotlin.String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fullName)
        // phoneNumber may be null; writeString records that, so readString returns null for it on
        // the other side.
        out.writeString(phoneNumber)
        if (dateOfBirth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dateOfBirth.writeToParcel(out, flags)
        }
        out.writeString(address)
        out.writeString(fileId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverDto> =
            object : Parcelable.Creator<DriverDto> {
                override fun createFromParcel(parcel: Parcel): DriverDto {
                    val fullName = parcel.readString()!!
                    val phoneNumber = parcel.readString()
                    // Reading the flag before the nested DTO mirrors writeToParcel; skipping it
                    // would shift every later field.
                    val dob = if (parcel.readInt() == 0) {
                        null
                    } else {
                        DateOfBirthDto.CREATOR.createFromParcel(parcel)
                    }
                    // Asserted like fullName, since address is non-nullable in the constructor.
                    val address = parcel.readString()!!
                    val fileId = parcel.readString()
                    return DriverDto(fullName, phoneNumber, dob, address, fileId)
                }
                override fun newArray(size: Int): Array<DriverDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
