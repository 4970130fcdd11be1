/*
 * Wraps one required photo string for upload. It is Parcelable for passing between Android
 * components, and Moshi converts it with UploadPhotoDtoJsonAdapter.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPhotoDto(

    var photo: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadPhotoDto> {
        /**
         * The !! throws if the parcel yields a null string. photo is non-nullable, so it can never
         * hold one.
         */
        override fun createFromParcel(parcel: Parcel): UploadPhotoDto {
            return UploadPhotoDto(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UploadPhotoDto?> {
            return arrayOfNulls(size)
        }
    }
}
