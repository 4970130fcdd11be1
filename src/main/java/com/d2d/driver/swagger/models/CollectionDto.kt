/*
 * Describes a collection with an id, an optional name, an optional thumbnail file and an optional
 * product list, read from JSON by the Moshi adapter and parceled for Android components. The
 * parcel layout is id, then name. Thumbnail and products each follow as a 0/1 presence int and
 * then their data, and products also carry a count before the items. The private constructor reads
 * that sequence back in the same order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CollectionDto (
    var id: kotlin.String,
    var name: kotlin.String?,
    var thumbnail: FileDto?,
    var products: kotlin.collections.List<ProductDto>?

) : android.os.Parcelable {
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<CollectionDto> = object : android.os.Parcelable.Creator<CollectionDto> {
            override fun createFromParcel(source: android.os.Parcel): CollectionDto = CollectionDto(source)
            override fun newArray(size: Int): kotlin.Array<CollectionDto?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: android.os.Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<ProductDto>().apply { repeat(parcel.readInt()) { add(ProductDto.CREATOR.createFromParcel(parcel)) } }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if(thumbnail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.thumbnail?.writeToParcel(parcel, flags)
        }
        val products = this.products
        if(products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
    }
}
