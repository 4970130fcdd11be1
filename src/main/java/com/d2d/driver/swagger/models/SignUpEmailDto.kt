/*
 * Holds the non-null name, password, email and verification code used for email sign-up,
 * serialized to JSON by Moshi and passed between Android components as a Parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpEmailDto (

    var fullName: kotlin.String,

    var password: kotlin.String,

    var email: kotlin.String,

    var verifyCode: kotlin.String
) : Parcelable {
    /**
     * Field order here must match createFromParcel, which reads the strings back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeString(password)
        dest.writeString(email)
        dest.writeString(verifyCode)
    }
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignUpEmailDto> = object : Parcelable.Creator<SignUpEmailDto> {
            // Each !! throws if its slot reads back as null, because every property is
            // non-nullable.
            override fun createFromParcel(source: Parcel) : SignUpEmailDto = source.run {
                SignUpEmailDto(
                    fullName = readString()!!,
                    password = readString()!!,
                    email = readString()!!,
                    verifyCode = readString()!!
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<SignUpEmailDto?>(size)
        }
    }
}
