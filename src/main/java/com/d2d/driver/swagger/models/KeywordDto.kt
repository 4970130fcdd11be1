/*
 * Keyword with a required name and an optional image. It is converted to JSON by a generated Moshi
 * adapter and written to an Android Parcel by hand.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordDto(
    var name: String,
    var image: FileDto?,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes name, then a flag of 0 or 1 telling whether an image follows; createFromParcel must
     * read in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            image!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KeywordDto> {
            // Reads a non-null name, then the flag; any non-zero flag reads a FileDto through its
            // parcelize creator.
            override fun createFromParcel(parcel: Parcel) =
                KeywordDto(
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<FileDto>().createFromParcel(parcel) }
                )

            override fun newArray(size: Int): Array<KeywordDto?> =
                arrayOfNulls(size)
        }
    }
}
