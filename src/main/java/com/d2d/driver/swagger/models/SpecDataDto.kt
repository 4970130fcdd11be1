/*
 * Holds a name and value pair, both nullable, that can travel through an Android Parcel as well as
 * through JSON.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * DTO model of SpecData
 */
@JsonClass(generateAdapter = true)
data class SpecDataDto(
    var name: String?,
    var value: String?
) : Parcelable {
    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SpecDataDto> = object : Parcelable.Creator<SpecDataDto> {
            // Reads the two strings in the same order that writeToParcel writes them, and a null
            // written by writeString comes back as null.
            override fun createFromParcel(parcel: Parcel): SpecDataDto =
                SpecDataDto(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<SpecDataDto?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents(): Int = 0
}
