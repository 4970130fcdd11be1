/*
 * Carries a spotlight entry with a required id, optional text fields, an optional icon and an
 * optional product list, and flattens it into an Android Parcel by hand. writeToParcel and
 * createFromParcel must agree on the sequence of fields. They must also agree on the int presence
 * flags that precede each nullable object.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * DTO model of Spotlight
 */
@JsonClass(generateAdapter = true)
data class SpotlightDto(
    var id: String,
    var description: String?,
    var backgroundColor: String?,
    var icon: FileDto?,
    var products: List<ProductDto>?
) : Parcelable {
    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SpotlightDto> = object : Parcelable.Creator<SpotlightDto> {
            // The field order must mirror writeToParcel exactly. The id is read with readString,
            // whose null is refused, as id is declared non-null.
            override fun createFromParcel(parcel: Parcel): SpotlightDto = SpotlightDto(parcel.readString()!!,
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<ProductDto>().apply {
                    // The size read just before drives how many ProductDto records are consumed
                    // from the parcel.
                    repeat(parcel.readInt()) { add(ProductDto.CREATOR.createFromParcel(parcel)) }
                })
            override fun newArray(size: Int): Array<SpotlightDto?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(description)
        out.writeString(backgroundColor)
        // The flag is 0 for null and 1 for present, and createFromParcel reads it before deciding
        // whether to read an icon.
        if (icon == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            icon!!.writeToParcel(out, flags)
        }
        if (products == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The list is written as a flag, then its size, then each product in order, so two
            // products give 1, 2, product, product.
            out.writeInt(products!!.size)
            products!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents(): Int = 0
}
