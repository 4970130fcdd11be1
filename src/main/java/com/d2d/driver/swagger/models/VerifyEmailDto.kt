/*
 * Holds an email and its verification code. A generated Moshi adapter turns it into JSON, and the
 * code below passes it between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyEmailDto(
        /* The verifyCode. */
        val verifyCode: String,

        /* The email. */
        val email: String
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Fields are written in constructor order, and createFromParcel reads them back in
                // that same order, so both must change together.
                parcel.writeString(verifyCode)
                parcel.writeString(email)
        }

        override fun describeContents(): Int {
                // No file descriptors are carried, so no content flags are reported.
                return 0
        }

        companion object CREATOR : Parcelable.Creator<VerifyEmailDto> {
                override fun createFromParcel(parcel: Parcel): VerifyEmailDto {
                        return VerifyEmailDto(
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<VerifyEmailDto?> {
                        return arrayOfNulls(size)
                }
        }
}
