/*
 * Holds a date of birth as three plain integers, mapped to JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateOfBirthDto(

    var date: kotlin.Int,

    var month: kotlin.Int,

    var year: kotlin.Int

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The write order date, month, year must match the read order in createFromParcel; all
        // three are ints, so a mismatch would swap values silently.
        writeInt(date)
        writeInt(month)
        writeInt(year)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateOfBirthDto> = object : Parcelable.Creator<DateOfBirthDto> {
            override fun createFromParcel(parcel: Parcel): DateOfBirthDto = DateOfBirthDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<DateOfBirthDto?> = arrayOfNulls(size)
        }
    }
}
