/*
 * Holds the single email address for an email verification request and parcels it as one string;
 * createFromParcel reads it back and throws if the stored string is null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendEmailVerificationDto (

    var email: kotlin.String

) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeString(email)
        }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SendEmailVerificationDto> = object : Parcelable.Creator<SendEmailVerificationDto> {
            override fun createFromParcel(parcel: Parcel): SendEmailVerificationDto = parcel.run {
                SendEmailVerificationDto(
                    readString()!!
                )
            }
            override fun newArray(size: Int): Array<SendEmailVerificationDto?> = arrayOfNulls(size)
        }
    }
}
