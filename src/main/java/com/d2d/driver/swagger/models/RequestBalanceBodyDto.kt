/*
 * Carries a requested amount with optional file and bank-info ids, converted to JSON by a
 * generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestBalanceBodyDto(
    val amount: Double,
    val fileId: String? = null,
    val adminBankInfoId: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // amount is non-null, so it is written with no presence flag; the order amount, fileId,
        // adminBankInfoId must match createFromParcel.
        parcel.writeDouble(amount)
        parcel.writeString(fileId)
        parcel.writeString(adminBankInfoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestBalanceBodyDto> {
        override fun createFromParcel(parcel: Parcel): RequestBalanceBodyDto {
            return RequestBalanceBodyDto(
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RequestBalanceBodyDto?> {
            return arrayOfNulls(size)
        }
    }
}
