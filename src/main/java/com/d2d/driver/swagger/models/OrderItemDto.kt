/*
 * Holds one order line, with its quantity, prices, totals and product details, and moves it
 * between JSON and Android Parcels. Moshi builds the JSON adapter because of the generateAdapter
 * flag. For Parcels, writeToParcel and CREATOR.createFromParcel must handle the fields in exactly
 * the same order, since a Parcel is read back strictly in sequence. Booleans are stored as ints,
 * and each nullable nested object or list is preceded by an int presence flag.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemDto(
    var id: String,
    var quantity: Int,
    var unitPrice: Double,
    var total: Double,
    var subtotal: Double,
    var reviewed: Boolean,
    var unitSalePrice: Double,
    var discountTotal: Double,
    var productSlug: String?,
    var thumbnail: FileDto?,
    var productId: String,
    var productEnabled: Boolean,
    var productName: String,
    var productAttributes: List<ProductAttrDto>?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemDto> = object : Parcelable.Creator<OrderItemDto> {
            // Reads in writeToParcel's order. id, productId and productName must be non-null in
            // the stream, because !! throws on a null read.
            override fun createFromParcel(parcel: android.os.Parcel): OrderItemDto {
                return OrderItemDto(
                    id = parcel.readString()!!,
                    quantity = parcel.readInt(),
                    unitPrice = parcel.readDouble(),
                    total = parcel.readDouble(),
                    subtotal = parcel.readDouble(),
                    reviewed = parcel.readInt() != 0,
                    unitSalePrice = parcel.readDouble(),
                    discountTotal = parcel.readDouble(),
                    productSlug = parcel.readString(),
                    thumbnail = if (parcel.readInt() != 0) parcelableCreator<FileDto>().createFromParcel(parcel) else null,
                    productId = parcel.readString()!!,
                    productEnabled = parcel.readInt() != 0,
                    productName = parcel.readString()!!,
                    productAttributes = if (parcel.readInt() != 0) {
                        // The list length follows the presence flag. For two attributes the stream
                        // holds 1, 2, then two attribute records.
                        val size = parcel.readInt()
                        ArrayList<ProductAttrDto>(size).also { list ->
                            repeat(size) { list.add(ProductAttrDto.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<OrderItemDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero declares that no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(quantity)
        out.writeDouble(unitPrice)
        out.writeDouble(total)
        out.writeDouble(subtotal)
        out.writeInt(if (reviewed) 1 else 0)
        out.writeDouble(unitSalePrice)
        out.writeDouble(discountTotal)
        out.writeString(productSlug)
        // Writes a 0 flag for null or a 1 flag before the object, matching the readInt check in
        // createFromParcel.
        if (thumbnail == null) out.writeInt(0) else {
            out.writeInt(1)
            thumbnail!!.writeToParcel(out, flags)
        }
        out.writeString(productId)
        out.writeInt(if (productEnabled) 1 else 0)
        out.writeString(productName)
        if (productAttributes == null) out.writeInt(0) else {
            out.writeInt(1)
            // The size must precede the elements so the reader knows how many records to read.
            out.writeInt(productAttributes!!.size)
            productAttributes!!.forEach { it.writeToParcel(out, flags) }
        }
    }
}
