/*
 * Request body for adding a product to a cart, with quantity defaulting to 1 when not given. It
 * parcels as the quantity int followed by the product id string.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCartItemDto (

    @Json(name = "quantity")
    val quantity: kotlin.Int = 1,

    @Json(name = "productId")
    val productId: kotlin.String

) : Parcelable {

    /**
     * Reads the int before the string to match writeToParcel; the !! throws if the id slot held
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateCartItemDto> {
            override fun createFromParcel(source: Parcel): CreateCartItemDto = CreateCartItemDto(source)
            override fun newArray(size: Int): Array<CreateCartItemDto?> = arrayOfNulls(size)
        }
    }
}
