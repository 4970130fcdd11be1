/*
 * A Parcelable with no fields. Writing puts nothing in the parcel and reading consumes nothing,
 * always returning a new empty instance.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

class ShippingOptionDto : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingOptionDto> {
        override fun createFromParcel(parcel: Parcel): ShippingOptionDto {
            return ShippingOptionDto()
        }

        override fun newArray(size: Int): Array<ShippingOptionDto?> {
            return arrayOfNulls(size)
        }
    }
}
