/*
 * Bundles a coupon code with the checkout items it should be checked against, for JSON through
 * Moshi and for Android parcels. The parcel layout is the code string, then the item count, then
 * each item in list order, and the parcel constructor must read back in exactly that order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponValidationDto (

    @Json(name = "couponCode")
    var couponCode: kotlin.String,

    @Json(name = "items")
    var items: kotlin.collections.List<CheckoutItemDto>

) : Parcelable {

    /**
     * Reads the code, then the count, then that many items through the item CREATOR, so a count of
     * 0 yields an empty list. The !! throws if the code slot held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<CheckoutItemDto>().apply {
            repeat(parcel.readInt()) {
                add(CheckoutItemDto.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * Writes the count before the items so the reader knows how many item records follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponValidationDto> {
            override fun createFromParcel(source: Parcel): CouponValidationDto = CouponValidationDto(source)
            override fun newArray(size: Int): Array<CouponValidationDto?> = arrayOfNulls(size)
        }
    }
}
