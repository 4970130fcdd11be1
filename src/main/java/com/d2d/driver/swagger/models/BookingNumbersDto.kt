/*
 * Carries booking numbers as JSON through a Moshi-generated adapter and between Android components
 * as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingNumbersDto(
    var bookingNumbers: List<String>

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingNumbersDto> = object : Parcelable.Creator<BookingNumbersDto> {
            override fun createFromParcel(parcel: Parcel): BookingNumbersDto {
                // Reads the list that writeToParcel wrote; the !! throws if the parcel held null
                // there.
                return BookingNumbersDto(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<BookingNumbersDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(bookingNumbers)
    }

    override fun describeContents(): Int {
        return 0
    }
}
