/*
 * Holds a bank's id, name and optional image, read from JSON by Moshi and passed between
 * components as a Parcelable. The parcel stores id, then bankName, then an int flag of 1 or 0 that
 * says whether the image's own parcel data follows.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankDto (

    var id : String,
    var bankName : String,
    var image : FileDto?,


): Parcelable {
    /**
     * The !! reads throw if the parcel holds a null string where id or bankName should be.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            // The image is read through FileDto's creator only when the flag is nonzero; a flag of
            // 0 means nothing follows.
            if (it != 0) parcelableCreator<FileDto>().createFromParcel(parcel)
            else null
        }

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bankName)
        if (image != null) {
            parcel.writeInt(1)
            // image is a mutable property, so Kotlin cannot smart-cast it after the null check,
            // and the !! is needed.
            image!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankDto> {
        override fun createFromParcel(parcel: Parcel): BankDto {
            return BankDto(parcel)
        }

        override fun newArray(size: Int): Array<BankDto?> {
            return arrayOfNulls(size)
        }
    }
}
