/*
 * Carries phoneNumber, firebaseAuthUID and firebaseAuthToken as three mutable strings. A generated
 * Moshi adapter converts it to JSON, and the hand-written methods below write it to Android
 * parcels.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPhoneNumberDto(
        var phoneNumber: String,

        var firebaseAuthUID: String,

        var firebaseAuthToken: String
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The parcel has no field tags, so createFromParcel must read the three strings in
                // exactly this order.
                parcel.writeString(phoneNumber)
                parcel.writeString(firebaseAuthUID)
                parcel.writeString(firebaseAuthToken)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<VerifyPhoneNumberDto> {
                override fun createFromParcel(parcel: Parcel): VerifyPhoneNumberDto {
                        // A null string read back from the parcel fails the non-null assertion
                        // with a NullPointerException.
                        return VerifyPhoneNumberDto(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<VerifyPhoneNumberDto?> {
                        return arrayOfNulls(size)
                }
        }
}
