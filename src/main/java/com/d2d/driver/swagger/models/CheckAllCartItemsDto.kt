/*
 * A parcelable request body with a shop id and a checked flag that defaults to true; the two
 * parcel methods must write and read the fields in the same order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAllCartItemsDto(

    val shopId: String,
    val checked: kotlin.Boolean = true

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(shopId)
        // The flag travels as an int, 1 or 0, and createFromParcel turns any non-zero int back
        // into true.
        writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CheckAllCartItemsDto> {
            override fun createFromParcel(parcel: Parcel): CheckAllCartItemsDto = CheckAllCartItemsDto(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<CheckAllCartItemsDto?> = arrayOfNulls(size)
        }
    }
}
