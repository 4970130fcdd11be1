/*
 * Holds three balance amounts that a Moshi adapter can read from JSON and that Android can pass
 * between components as a Parcelable. The parcel form is just the three doubles, in declaration
 * order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceDto (
    val remainingBalance: Double,
    val commissionFee: Double,
    val requestedBalance: Double,
) : Parcelable {
    /**
     * The reads must follow the exact order used in writeToParcel, because a parcel carries no
     * field names.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(remainingBalance)
        parcel.writeDouble(commissionFee)
        parcel.writeDouble(requestedBalance)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<BalanceDto> {
        override fun createFromParcel(parcel: Parcel): BalanceDto {
            return BalanceDto(parcel)
        }

        override fun newArray(size: Int): Array<BalanceDto?> {
            return arrayOfNulls(size)
        }
    }
}
