/*
 * Holds one required reason string that can be read from JSON through the generated Moshi adapter
 * and passed in an Android Parcel, where it is written as that single string.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelRefundDto(
        val reason: String
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(reason)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderCancelRefundDto> {
                override fun createFromParcel(parcel: Parcel): OrderCancelRefundDto {
                        // Reads back the string that writeToParcel wrote; the !! throws if a null
                        // is found there.
                        return OrderCancelRefundDto(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OrderCancelRefundDto?> {
                        return arrayOfNulls(size)
                }
        }   }
