/*
 * A product summary that Moshi reads from JSON and that is parcelled by hand. Every nullable
 * primitive and FileDto is written as a 0/1 presence flag, followed by the value when present.
 * createFromParcel reads the fields back in the same order through constructor arguments evaluated
 * left to right. Adding, removing or reordering a field means changing both sides together;
 * otherwise every later field is read from the wrong position.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProductDto(
    var id: String,
    var name: String?,
    var isInCart: Boolean?,
    var isFavourite: Boolean?,
    var stockQuantity: Int?,
    var rating: Float?,
    var listPrice: Double?,
    var salePrice: Double?,
    var price: Double?,
    var point: Double?,
    var discount: Double?,
    var discountType: String?,
    var thumbnail: FileDto?,
    var colorThumbnail: FileDto?,
    var numberOfUnitSales: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A present Boolean takes two ints: flag 1, then 1 or 0. So true writes 1, 1, false writes
        // 1, 0, and null writes only 0.
        isInCart.let { isInCart ->
            parcel.writeInt(if (isInCart == null) 0 else 1)
            isInCart?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        isFavourite.let { isFavourite ->
            parcel.writeInt(if (isFavourite == null) 0 else 1)
            isFavourite?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        stockQuantity.let { stockQuantity ->
            parcel.writeInt(if (stockQuantity == null) 0 else 1)
            stockQuantity?.let { parcel.writeInt(it) }
        }
        // rating is a Float, so the reader must use readFloat here. readDouble would consume a
        // wider value and shift every later field.
        rating.let { rating ->
            parcel.writeInt(if (rating == null) 0 else 1)
            rating?.let { parcel.writeFloat(it) }
        }
        // Each Double follows the same flag-then-value scheme. For example, a listPrice of 9.5
        // writes 1, 9.5.
        listPrice.let { listPrice ->
            parcel.writeInt(if (listPrice == null) 0 else 1)
            listPrice?.let { parcel.writeDouble(it) }
        }
        salePrice.let { salePrice ->
            parcel.writeInt(if (salePrice == null) 0 else 1)
            salePrice?.let { parcel.writeDouble(it) }
        }
        price.let { price ->
            parcel.writeInt(if (price == null) 0 else 1)
            price?.let { parcel.writeDouble(it) }
        }
        point.let { point ->
            parcel.writeInt(if (point == null) 0 else 1)
            point?.let { parcel.writeDouble(it) }
        }
        discount.let { discount ->
            parcel.writeInt(if (discount == null) 0 else 1)
            discount?.let { parcel.writeDouble(it) }
        }
        // writeString carries null itself, so discountType needs no presence flag.
        parcel.writeString(discountType)
        // After the flag, each thumbnail is written by FileDto itself.
        thumbnail.let { thumbnail ->
            parcel.writeInt(if (thumbnail == null) 0 else 1)
            thumbnail?.writeToParcel(parcel, flags)
        }
        colorThumbnail.let { colorThumbnail ->
            parcel.writeInt(if (colorThumbnail == null) 0 else 1)
            colorThumbnail?.writeToParcel(parcel, flags)
        }
        numberOfUnitSales.let { numberOfUnitSales ->
            parcel.writeInt(if (numberOfUnitSales == null) 0 else 1)
            numberOfUnitSales?.let { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDto> {
        /**
         * Each readInt() == 0 test consumes a flag, and the value is read only when that flag was
         * 1.
         */
        override fun createFromParcel(parcel: Parcel): ProductDto {
            return ProductDto(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductDto?> {
            return arrayOfNulls(size)
        }
    }
}
