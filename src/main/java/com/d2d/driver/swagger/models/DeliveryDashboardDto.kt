/*
 * Holds delivery dashboard figures for four periods: today, yesterday, this month and last month.
 * Cancel rates and item counts are integers, and commission totals are doubles. Kotlin defaults
 * set every field to zero when no value is supplied. The object travels between Android components
 * as a Parcelable whose write and read orders must match.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryDashboardDto(

    val cancelRateLastMonth: kotlin.Int = 0,

    val cancelRateThisMonth: kotlin.Int = 0,

    val cancelRateToday: kotlin.Int = 0,

    val cancelRateYesterday: kotlin.Int = 0,

    val totalCommissionLastMonth: kotlin.Double = 0.0,

    val totalCommissionThisMonth: kotlin.Double = 0.0,

    val totalCommissionToday: kotlin.Double = 0.0,

    val totalCommissionYesterday: kotlin.Double = 0.0,

    val totalItemsLastMonth: kotlin.Int = 0,

    val totalItemsThisMonth: kotlin.Int = 0,

    val totalItemsToday: kotlin.Int = 0,

    val totalItemsYesterday: kotlin.Int = 0

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The sequence is four cancel-rate ints, then four commission doubles, then four
        // item-count ints. createFromParcel reads by position in exactly this order, so adding or
        // reordering a field on only one side corrupts every later value.
        writeInt(cancelRateLastMonth)
        writeInt(cancelRateThisMonth)
        writeInt(cancelRateToday)
        writeInt(cancelRateYesterday)
        writeDouble(totalCommissionLastMonth)
        writeDouble(totalCommissionThisMonth)
        writeDouble(totalCommissionToday)
        writeDouble(totalCommissionYesterday)
        writeInt(totalItemsLastMonth)
        writeInt(totalItemsThisMonth)
        writeInt(totalItemsToday)
        writeInt(totalItemsYesterday)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDashboardDto> = object : Parcelable.Creator<DeliveryDashboardDto> {
            // Arguments are positional and map onto the constructor's declared field order, which
            // matches the write sequence in writeToParcel.
            override fun createFromParcel(parcel: Parcel): DeliveryDashboardDto = DeliveryDashboardDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            override fun newArray(size: Int): Array<DeliveryDashboardDto?> = arrayOfNulls(size)
        }
    }
}
