/*
 * Holds a cart line with an id, a required ProductDetailDto, a quantity and an optional thumbnail,
 * and writes it to a Parcel by hand. The companion object is itself the CREATOR and reads fields
 * back in the order they were written.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CartItemDto(

    val id: kotlin.String,

    val product: ProductDetailDto,

    var quantity: Int,

    var thumbnail: FileDto? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // product is non-null, so it is written inline with no presence flag and is read back by
        // ProductDetailDto.CREATOR.
        product.writeToParcel(parcel, flags)
        parcel.writeInt(quantity)
        // Flag 0 means no thumbnail follows, and flag 1 means FileDto data follows.
        if (thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartItemDto> {
        override fun createFromParcel(parcel: Parcel): CartItemDto {
            // Reads id, product, quantity, flag and thumbnail in exactly the order writeToParcel
            // wrote them, and the !! throws if id was null.
            return CartItemDto(
                parcel.readString()!!,
                ProductDetailDto.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CartItemDto?> {
            return arrayOfNulls(size)
        }
    }

}
