/*
 * A Parcelable with no fields. writeToParcel writes nothing, and CREATOR returns a fresh ShopDto
 * without reading.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

class ShopDto : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopDto> {
        override fun createFromParcel(parcel: Parcel): ShopDto {
            return ShopDto()
        }

        override fun newArray(size: Int): Array<ShopDto?> {
            return arrayOfNulls(size)
        }
    }
}
