/*
 * Carries an email, verification code and new password for a password reset, usable by Moshi's
 * generated adapter and as an Android Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ResetPasswordByEmailDto (

    val email: kotlin.String,

    val verifyCode: kotlin.String,

    val newPassword: kotlin.String

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetPasswordByEmailDto> = object: Parcelable.Creator<ResetPasswordByEmailDto> {
            // Reads the strings in the order writeToParcel writes them; a null string fails the
            // non-null assertion.
            override fun createFromParcel(parcel: Parcel): ResetPasswordByEmailDto = parcel.run {ResetPasswordByEmailDto(readString()!!, readString()!!, readString()!!)}
            override fun newArray(size: Int): Array<ResetPasswordByEmailDto?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int)  = out.run {
        writeString(email)
        writeString(verifyCode)
        writeString(newPassword)
    }

}
