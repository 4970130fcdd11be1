/*
 * A Parcelable with no fields. Nothing is written or read, and createFromParcel always returns a
 * new empty instance.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

class UploadedFileDto : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadedFileDto> {
        override fun createFromParcel(parcel: Parcel): UploadedFileDto {
            return UploadedFileDto()
        }

        override fun newArray(size: Int): Array<UploadedFileDto?> {
            return arrayOfNulls(size)
        }
    }
}
