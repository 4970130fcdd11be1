/*
 * Holds one order as nine mutable properties that Moshi fills from JSON and Android can pass
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, and the nested items go through OrderItemDto's own writeToParcel and
 * CREATOR.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDto(

    var id: kotlin.String,

    var createdAt: kotlin.String,

    var orderNumber: kotlin.String,

    var shippingTotal: kotlin.Double,

    var completedAt: kotlin.String?,

    var status: kotlin.String,

    var total: kotlin.Double,

    var reviewed: kotlin.Boolean,

    var items: List<OrderItemDto>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDto> {
            // Reads the fields in exactly the order writeToParcel writes them. The !! on each
            // required string throws if the parcel holds null there, and reviewed comes back true
            // for any nonzero int.
            override fun createFromParcel(parcel: Parcel) = OrderDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt().let {
                    // The count read just before sets how many OrderItemDto records are read in
                    // turn, so a written size of 2 reads exactly two.
                    mutableListOf<OrderItemDto>().apply {
                        repeat(it) {
                            add(OrderItemDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderDto>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(createdAt)
        out.writeString(orderNumber)
        out.writeDouble(shippingTotal)
        out.writeString(completedAt)
        out.writeString(status)
        out.writeDouble(total)
        // Stores the Boolean as 1 or 0, since createFromParcel reads it back as an int.
        out.writeInt(if (reviewed) 1 else 0)
        // The size must come before the items so the reader knows how many records follow.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
    }
}
