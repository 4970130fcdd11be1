/*
 * Carries a phone number, Firebase Auth UID and token, and a new password for a phone-based
 * password reset, serializable by Moshi and passable as an Android Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ResetPasswordByPhoneDto (

    val phoneNumber: kotlin.String,

    val firebaseAuthUID: kotlin.String,

    val firebaseAuthToken: kotlin.String,

    val newPassword: kotlin.String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetPasswordByPhoneDto> = object: Parcelable.Creator<ResetPasswordByPhoneDto> {
            // Reads the four strings in the order writeToParcel writes them; changing either order
            // swaps fields, and a null read fails the assertion.
            override fun createFromParcel(parcel: Parcel): ResetPasswordByPhoneDto = parcel.run {ResetPasswordByPhoneDto(readString()!!, readString()!!, readString()!!, readString()!!)}
            override fun newArray(size: Int): Array<ResetPasswordByPhoneDto?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int)  = out.run {
        writeString(phoneNumber)
        writeString(firebaseAuthUID)
        writeString(firebaseAuthToken)
        writeString(newPassword)
    }

}
