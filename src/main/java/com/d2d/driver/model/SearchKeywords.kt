/*
 * Wraps a list of search keywords for Moshi JSON and for Parcel transport, where the list is
 * written and read back as a string list.
 */
package com.d2d.driver.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchKeywords(var keywords: List<String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(keywords)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchKeywords> {
        override fun createFromParcel(parcel: Parcel): SearchKeywords {
            // Throws if the parcel holds a null list, since keywords is non-null.
            return SearchKeywords(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<SearchKeywords?> {
            return arrayOfNulls(size)
        }
    }

}
