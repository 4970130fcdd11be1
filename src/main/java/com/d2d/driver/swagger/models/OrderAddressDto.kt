/*
 * Holds an order's delivery address and is marked for Moshi JSON generation and Parcelable. Only
 * country is non-null, and it defaults to "cambodia" when a constructor call leaves it out. The
 * parcel code writes and reads the five fields in the same order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderAddressDto(
        /**
         * Address full name
         */
        var name: String?,
        /**
         * Address phone number
         */
        var phoneNumber: String?,
        /**
         * City
         */
        var city: String?,
        /**
         * Country
         * @example cambodia
         *
         */
        val country: String = "cambodia",
        /**
         * Order detail address
         */
        var detail: String?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderAddressDto> {
            // The fourth read is country, and it uses !! because writeToParcel always writes a
            // non-null country there. The fifth read is detail.
            override fun createFromParcel(source: Parcel) = OrderAddressDto(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString())
            override fun newArray(size: Int) = arrayOfNulls<OrderAddressDto?>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Must keep the same field order as createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(name)
        writeString(phoneNumber)
        writeString(city)
        writeString(country)
        writeString(detail)
    }
}
