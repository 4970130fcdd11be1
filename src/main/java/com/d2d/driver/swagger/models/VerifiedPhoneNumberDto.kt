/*
 * Wraps a single verified phone number string so that it can be converted to JSON through Moshi
 * and passed between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
data class VerifiedPhoneNumberDto (

    var verifiedPhoneNumber: String

) : Parcelable {

    override fun describeContents() = 0

    /**
     * The parcel holds only this one string, with no presence flag, and createFromParcel reads it
     * back with a single readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(verifiedPhoneNumber)
    }

    companion object {
        @JvmField @Suppress("unused") val CREATOR = object : Parcelable.Creator<VerifiedPhoneNumberDto> {
            override fun createFromParcel(parcel: Parcel) = VerifiedPhoneNumberDto(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<VerifiedPhoneNumberDto?> = arrayOfNulls(size)
        }
    }
}
