/*
 * Makes ProductOptionValueDto a Parcelable. The name is written first, then an int flag: 0 when
 * there is no thumbnail, or 1 followed by the thumbnail's own parcel data. createFromParcel reads
 * the same sequence, so the flag decides whether a FileDto is read at all.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOptionValueDto(

    var name: String,
    var thumbnail: FileDto?

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        val thumbnail = this.thumbnail
        if (thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionValueDto> {
        override fun createFromParcel(parcel: Parcel): ProductOptionValueDto {
            return ProductOptionValueDto(
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<FileDto>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ProductOptionValueDto?> {
            return arrayOfNulls(size)
        }
    }
}
