/*
 * A parcelable pair of a shop and an optional, mutable list of shipping-rate details. The parcel
 * holds the shop, then a 0/1 presence flag for the list, then its size and each item;
 * createFromParcel reads these back in the same order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class CheckoutDetail(
    val shop: ShopDto,
    var checkoutDetailItems:MutableList<ProductShippingRateDetailDto>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        shop.writeToParcel(this, flags)
        if (checkoutDetailItems == null) writeInt(0) else {
            writeInt(1)
            writeInt(checkoutDetailItems!!.size)
            checkoutDetailItems!!.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutDetail> {
            override fun createFromParcel(parcel: Parcel): CheckoutDetail = CheckoutDetail(
                ShopDto.CREATOR.createFromParcel(parcel),
                with(parcel) {
                    // A 0 flag restores null rather than an empty list, so null and empty stay
                    // distinct across the round trip.
                    if (readInt() == 0) null else {
                        arrayListOf<ProductShippingRateDetailDto>().apply {
                            // The count is read once, when the range is built and before any item,
                            // matching the size written just after the flag.
                            for (i in 0 until readInt())
                                add(parcelableCreator<ProductShippingRateDetailDto>().createFromParcel(parcel))
                        }
                    }
                }
            )
            override fun newArray(size: Int): Array<CheckoutDetail?> = arrayOfNulls(size)
        }
    }
}
