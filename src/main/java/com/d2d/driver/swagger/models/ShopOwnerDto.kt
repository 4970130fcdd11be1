/*
 * Carries a shop owner's id, name, email and phone number, all nullable, as a Moshi JSON model
 * that can also be written into and rebuilt from an Android Parcel. writeToParcel and CREATOR must
 * agree on field order, because the parcel stores the four strings by position, with no names.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopOwnerDto (

    var id: kotlin.String? ,

    var fullName: kotlin.String? ,

    var email: kotlin.String? ,

    var phoneNumber: kotlin.String?
) : Parcelable {
    /**
     * Writes the four strings in declaration order, and a null property is written as a null
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fullName)
        dest.writeString(email)
        dest.writeString(phoneNumber)
    }
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopOwnerDto> = object : Parcelable.Creator<ShopOwnerDto> {
            override fun createFromParcel(source: Parcel) : ShopOwnerDto = source.run {
                ShopOwnerDto(
                    id = readString(),
                    fullName = readString(),
                    email = readString(),
                    phoneNumber = readString()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<ShopOwnerDto?>(size)
        }
    }
}
