/*
 * Holds a single phone number as a DTO that Moshi can serialise and Android can parcel;
 * writeToParcel and CREATOR must write and read the same single string.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneNumberDto(
    var phoneNumber: String
):Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PhoneNumberDto> = object: Parcelable.Creator<PhoneNumberDto> {
            override fun createFromParcel(parcel: Parcel): PhoneNumberDto {
                // readString()!! throws if the parcel holds null, but writeToParcel only ever
                // writes the non-null phoneNumber, so a parcel produced by it round-trips.
                return PhoneNumberDto(
                    phoneNumber = parcel.readString()!!

                )
            }
            override fun newArray(size: Int): Array<PhoneNumberDto?> = arrayOfNulls(size)
        }
    }
}
