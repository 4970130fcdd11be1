/*
 * Holds one setting as three required strings, key, type and value, and parcels them in that
 * order. createFromParcel reads them in the same order and throws on any null slot, so both sides
 * must change together.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingDto (

    val key: kotlin.String,

    val type: kotlin.String,

    val value: kotlin.String

) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeString(key)
            writeString(type)
            writeString(value)
        }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SettingDto> = object : Parcelable.Creator<SettingDto> {
            override fun createFromParcel(parcel: Parcel): SettingDto = parcel.run {
                SettingDto(
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
            override fun newArray(size: Int): Array<SettingDto?> = arrayOfNulls(size)
        }
    }
}
