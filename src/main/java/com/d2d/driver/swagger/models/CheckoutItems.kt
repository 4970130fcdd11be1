/*
 * Carries a list of cart items plus a flag, converted to JSON by its Moshi adapter and passed
 * between Android components as a Parcelable. The private parcel constructor must read the fields
 * back in exactly the order writeToParcel writes them: item count, each item's data, then the flag
 * as an int.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutItems (
    val cartItems: kotlin.collections.List<CartItemDto>,
    val clearCart: kotlin.Boolean

) : android.os.Parcelable {
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<CheckoutItems> = object : android.os.Parcelable.Creator<CheckoutItems> {
            override fun createFromParcel(source: android.os.Parcel): CheckoutItems = CheckoutItems(source)
            override fun newArray(size: Int): kotlin.Array<CheckoutItems?> = arrayOfNulls(size)
        }
    }

    // Items are stored as a count followed by each item's own parcel data, without per-item markers.
    private constructor(parcel: android.os.Parcel) : this(
        ArrayList<CartItemDto>().apply { repeat(parcel.readInt()) { add(CartItemDto.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        // The count goes first so the constructor knows how many items to read; an empty list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(cartItems.size)
        for (item in cartItems) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt((if (clearCart) 1 else 0))
    }
}
