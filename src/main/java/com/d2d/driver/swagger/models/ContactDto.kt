/*
 * Holds a contact's id, full name, email and phone number, all optional and mutable, mapped to
 * JSON under the same key names and sent between Android components as a Parcelable. The four
 * strings are parcelled in declaration order, and a null written for any of them reads back as
 * null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactDto (

    @Json(name = "id")
    var id: String?,

    @Json(name = "fullName")
    var fullName: String?,

    @Json(name = "email")
    var email: String?,

    @Json(name = "phoneNumber")
    var phoneNumber: String?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        {parcel.readString()}() ?: null,
        {parcel.readString()}() ?: null,
        {parcel.readString()}() ?: null,
        {parcel.readString()}() ?: null
    )

    override fun describeContents() = 0

    /**
     * The write order must match the constructor's four reads above, or the values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<ContactDto> {
        override fun createFromParcel(parcel: Parcel) = ContactDto(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ContactDto>(size)
    }
}
