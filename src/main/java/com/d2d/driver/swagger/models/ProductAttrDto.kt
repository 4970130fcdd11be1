/*
 * Carries one named product attribute as a pair of strings for Moshi and Parcelable transport. The
 * parcel holds name and then value, and CREATOR's positional arguments read them back in that same
 * order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductAttrDto(
    val name: String,
    val value: String
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductAttrDto> = object: Parcelable.Creator<ProductAttrDto> {
            override fun createFromParcel(parcel: Parcel): ProductAttrDto {
                // Arguments are positional, so swapping the reads would swap name and value; !!
                // throws if either string in the parcel is null.
                return ProductAttrDto(
                    parcel.readString()!!,
                    parcel.readString()!!

                )
            }
            override fun newArray(size: Int): Array<ProductAttrDto?> = arrayOfNulls(size)
        }
    }
}
