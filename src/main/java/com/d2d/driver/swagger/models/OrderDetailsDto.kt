/*
 * An order-details record that a Moshi-generated adapter can build from JSON and that Android can
 * pass between components through a Parcel. writeToParcel flattens the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so the two must always be
 * changed together. Nullable numbers, maps and nested records are preceded by an int flag (0 for
 * null, 1 for present), while nullable strings rely on writeString's own null handling. toOrder
 * reduces the record to an OrderDto.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class OrderDetailsDto(
    var id: String,
    var createdAt: String,
    var completedAt: String?,
    var orderNumber: String,
    var shippingTotal: Double,
    var status: String,
    var reviewed: Boolean,
    var items: List<OrderItemDto>,
    var total: Double,
    var subtotal: Double?,
    var totalDiscount: Double?,
    var customerEmail: String?,
    var customerNote: String?,
    var paymentMethod: String,
    var paymentStatus: String,
    var logs: Map<String, String>?,
    var shippingAddress: OrderAddressDto,
    var minEstimatedDeliveryDate: String,
    var maxEstimatedDeliveryDate: String,
    var cancel: ReasonDto?,
    var reject: ReasonDto?,
    var refund: ReasonDto?
) : Parcelable {

    /**
     * Arguments are passed by position, so completedAt placed after shippingTotal must match the
     * parameter order OrderDto declares, not the order of this class.
     */
    fun toOrder(): OrderDto {
        return OrderDto(
            id,
            createdAt,
            orderNumber,
            shippingTotal,
            completedAt,
            status,
            total,
            reviewed,
            items
        )
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(createdAt)
        out.writeString(completedAt)
        out.writeString(orderNumber)
        out.writeDouble(shippingTotal)
        out.writeString(status)
        // The Boolean becomes an int; the reader treats any nonzero value as true.
        out.writeInt(if (reviewed) 1 else 0)
        // The count comes first so the reader knows how many nested items follow. Items are
        // written inline through their own writeToParcel, with no class name, so the reader must
        // use OrderItemDto.CREATOR directly.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        out.writeDouble(total)
        // writeDouble cannot express null, hence the flag: a subtotal of 12.5 writes 1 then 12.5,
        // while null writes only 0.
        if (subtotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(subtotal!!)
        }
        if (totalDiscount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalDiscount!!)
        }
        out.writeString(customerEmail)
        out.writeString(customerNote)
        out.writeString(paymentMethod)
        out.writeString(paymentStatus)
        // Layout is flag, entry count, then key and value strings alternating in the map's
        // iteration order.
        if (logs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = logs!!.size
            out.writeInt(size)
            for (entry in logs!!.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        // shippingAddress is non-null, so it is written without a presence flag.
        shippingAddress.writeToParcel(out, flags)
        out.writeString(minEstimatedDeliveryDate)
        out.writeString(maxEstimatedDeliveryDate)
        // cancel, reject and refund each get their own flag, in this order, matching the three
        // reads in createFromParcel.
        if (cancel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cancel!!.writeToParcel(out, flags)
        }
        if (reject == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reject!!.writeToParcel(out, flags)
        }
        if (refund == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            refund!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsDto> = object : Parcelable.Creator<OrderDetailsDto> {
            override fun createFromParcel(parcel: Parcel): OrderDetailsDto {
                // The !! throws a NullPointerException if the parcel holds null here, which also
                // happens when the read order drifts from the write order.
                val id = parcel.readString()!!
                val createdAt = parcel.readString()!!
                val completedAt = parcel.readString()
                val orderNumber = parcel.readString()!!
                val shippingTotal = parcel.readDouble()
                val status = parcel.readString()!!
                val reviewed = parcel.readInt() != 0
                val itemsCount = parcel.readInt()
                val items = ArrayList<OrderItemDto>(itemsCount)
                // Exactly itemsCount nested items are consumed, leaving the parcel positioned at
                // total.
                for (i in 0 until itemsCount) items.add(OrderItemDto.CREATOR.createFromParcel(parcel))
                val total = parcel.readDouble()
                val subtotal = if (parcel.readInt() == 0) null else parcel.readDouble()
                val totalDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
                val customerEmail = parcel.readString()
                val customerNote = parcel.readString()
                val paymentMethod = parcel.readString()!!
                val paymentStatus = parcel.readString()!!
                val logs = if (parcel.readInt() == 0) null else {
                    val logsCount = parcel.readInt()
                    // Entries are typed nullable because readString returns String?. LinkedHashMap
                    // keeps the written order, and the cast below does not check the entries.
                    val logsLocal = LinkedHashMap<String?, String?>(logsCount)
                    for (i in 0 until logsCount) {
                        val k = parcel.readString()
                        val v = parcel.readString()
                        logsLocal[k] = v
                    }
                    @Suppress("UNCHECKED_CAST")
                    (logsLocal as Map<String, String>)
                }
                // Read without a flag, mirroring the unconditional write of shippingAddress.
                val shippingAddress = OrderAddressDto.CREATOR.createFromParcel(parcel)
                val minEstimatedDeliveryDate = parcel.readString()!!
                val maxEstimatedDeliveryDate = parcel.readString()!!
                // Each flag is read immediately before its record, so these three lines must keep
                // the writer's cancel, reject, refund order.
                val cancel = if (parcel.readInt() == 0) null else ReasonDto.CREATOR.createFromParcel(parcel)
                val reject = if (parcel.readInt() == 0) null else ReasonDto.CREATOR.createFromParcel(parcel)
                val refund = if (parcel.readInt() == 0) null else ReasonDto.CREATOR.createFromParcel(parcel)
                return OrderDetailsDto(
                    id,
                    createdAt,
                    completedAt,
                    orderNumber,
                    shippingTotal,
                    status,
                    reviewed,
                    items,
                    total,
                    subtotal,
                    totalDiscount,
                    customerEmail,
                    customerNote,
                    paymentMethod,
                    paymentStatus,
                    logs,
                    shippingAddress,
                    minEstimatedDeliveryDate,
                    maxEstimatedDeliveryDate,
                    cancel,
                    reject,
                    refund
                )
            }

            // Gives an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<OrderDetailsDto?> = arrayOfNulls(size)
        }
    }
}
