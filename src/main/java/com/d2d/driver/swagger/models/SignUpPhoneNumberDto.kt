/*
 * Carries the name, password, phone number, auth UID and auth token used for phone-number sign-up.
 * It is a non-null Moshi JSON model that can be parcelled between Android components.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpPhoneNumberDto (

    var fullName: kotlin.String,

    var password: kotlin.String,

    var phoneNumber: kotlin.String,

    var firebaseAuthUID: kotlin.String,

    var firebaseAuthToken: kotlin.String

) : Parcelable {
    /**
     * Writes five strings in declaration order, and createFromParcel must read them in the same
     * order or the values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeString(password)
        dest.writeString(phoneNumber)
        dest.writeString(firebaseAuthUID)
        dest.writeString(firebaseAuthToken)
    }
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SignUpPhoneNumberDto> = object : Parcelable.Creator<SignUpPhoneNumberDto> {
            // Each !! throws if its slot reads back as null, because no property accepts null.
            override fun createFromParcel(source: Parcel) : SignUpPhoneNumberDto = source.run {
                SignUpPhoneNumberDto(
                    fullName = readString()!!,
                    password = readString()!!,
                    phoneNumber = readString()!!,
                    firebaseAuthUID = readString()!!,
                    firebaseAuthToken = readString()!!
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<SignUpPhoneNumberDto?>(size)
        }
    }
}
