/*
 * Records viewed booking strings and a last-cleared date string, both nullable, serialised by
 * Moshi and parcelled in a fixed order: the list first, then the date.
 */
package com.d2d.driver.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ViewedBookings(
    var bookings: MutableList<String>? = null,
    var lastClearedDate: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(bookings)
        parcel.writeString(lastClearedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewedBookings> {
        override fun createFromParcel(parcel: Parcel): ViewedBookings {
            // Reads back in the same order writeToParcel wrote, list then string; a null list that
            // was written comes back as null.
            return ViewedBookings(parcel.createStringArrayList(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewedBookings?> {
            return arrayOfNulls(size)
        }
    }
}
