/*
 * Pairs PaywayDataDto with a payment method string for JSON and Parcel transport. The nested DTO
 * is written inline into the same Parcel before the string, so createFromParcel must read the data
 * fields first and paymentMethod last.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywayResultDto(
    val data: PaywayDataDto,
    val paymentMethod: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaywayResultDto> {
        override fun createFromParcel(parcel: Parcel): PaywayResultDto {
            return PaywayResultDto(
                PaywayDataDto.createFromParcel(parcel),
                parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<PaywayResultDto?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        dest.writeString(paymentMethod)
    }
}
