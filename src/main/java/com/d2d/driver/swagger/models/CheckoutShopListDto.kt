/*
 * Holds a nullable list of checkout shops and an optional shipping address, passed between Android
 * components as a Parcelable. Each nullable field is written as a 0/1 presence int, followed by
 * its data when the int is 1. The private constructor must read the same sequence in the same
 * order.
 */
package com.d2d.driver.swagger.models

import com.d2d.driver.model.CheckoutShop
import kotlinx.parcelize.parcelableCreator

@androidx.annotation.Keep
data class CheckoutShopListDto (
    var checkoutShopList : List<CheckoutShop>?,

    var shippingAddress : AddressDto? = null
): android.os.Parcelable {

    companion object {
        @JvmField val CREATOR = object : android.os.Parcelable.Creator<CheckoutShopListDto> {
            override fun createFromParcel(parcel: android.os.Parcel): CheckoutShopListDto = CheckoutShopListDto(parcel)
            override fun newArray(size: Int): Array<CheckoutShopListDto?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: android.os.Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<CheckoutShop>().apply { repeat(parcel.readInt()) { add(parcelableCreator<CheckoutShop>().createFromParcel(parcel)) } },
        parcel.readInt().takeIf { it != 0 }?.let { AddressDto.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        with(parcel) {
            // Copying the var into a local lets the compiler smart-cast it to non-null inside the
            // else branch.
            val checkoutShopList = checkoutShopList
            if (checkoutShopList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(checkoutShopList.size)
                for (shop in checkoutShopList) {
                    shop.writeToParcel(this, flags)
                }
            }

            if (shippingAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                shippingAddress!!.writeToParcel(this, flags)
            }
        }
    }
}
