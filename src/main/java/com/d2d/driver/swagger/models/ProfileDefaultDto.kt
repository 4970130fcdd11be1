/*
 * Holds three nullable strings, paymentMethod, dropOffAt and note, and lets the object travel
 * through an Android Parcel and be rebuilt by CREATOR.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDefaultDto(
        val paymentMethod: String?,
        val dropOffAt: String?,
        val note: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them; changing one order without the
     * other shifts every value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(paymentMethod)
        writeString(dropOffAt)
        writeString(note)
    }

    companion object CREATOR : Parcelable.Creator<ProfileDefaultDto> {
        override fun createFromParcel(parcel: Parcel): ProfileDefaultDto = ProfileDefaultDto(
                paymentMethod = parcel.readString(),
                dropOffAt = parcel.readString(),
                note = parcel.readString()
        )

        override fun newArray(size: Int): Array<ProfileDefaultDto?> = arrayOfNulls(size)
    }
}
