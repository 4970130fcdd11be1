/*
 * Holds a checkout request (a payment method defaulting to "cod", an optional coupon code and a
 * list of items) and passes it through Android Parcels. writeToParcel and CREATOR must handle
 * fields in the same order, with the item count before the items.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutDto (
    
    val paymentMethod: String = "cod",
    val couponCode: String?,
    val items: List<CheckoutItemDto>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentMethod)
        out.writeString(couponCode)
        // The count tells createFromParcel how many CheckoutItemDto records follow inline, so two
        // items become the int 2 and then both items' fields back to back.
        out.writeInt(items.size)
        for (it in items) {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutDto> = object : Parcelable.Creator<CheckoutDto> {
            override fun createFromParcel(parcel: Parcel) = CheckoutDto(
                paymentMethod = parcel.readString()!!,
                couponCode = parcel.readString(),
                items = ArrayList<CheckoutItemDto>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CheckoutItemDto.CREATOR.createFromParcel(parcel))
                    }
                })
            override fun newArray(size: Int) = arrayOfNulls<CheckoutDto>(size)
        }
    }
}
