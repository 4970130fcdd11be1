/*
 * Holds the four nullable strings of a phone number change request: the current number, the new
 * number, and a Firebase auth UID and token. It can cross Android component boundaries as a
 * Parcelable. Through @JsonClass, Moshi converts it to and from JSON with
 * UpdatePhoneNumberDtoJsonAdapter.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePhoneNumberDto(

    var currentPhoneNumber: String?,

    var newPhoneNumber: String?,

    var firebaseAuthUID: String?,

    var firebaseAuthToken: String?

) : Parcelable {

    /**
     * Writes the fields in declaration order. createFromParcel reads them back in that same order,
     * so both must change together. A null field is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentPhoneNumber)
        parcel.writeString(newPhoneNumber)
        parcel.writeString(firebaseAuthUID)
        parcel.writeString(firebaseAuthToken)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the static CREATOR field, which is required of every
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<UpdatePhoneNumberDto> {
        override fun createFromParcel(parcel: Parcel): UpdatePhoneNumberDto {
            return UpdatePhoneNumberDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdatePhoneNumberDto?> {
            return arrayOfNulls(size)
        }
    }
}
