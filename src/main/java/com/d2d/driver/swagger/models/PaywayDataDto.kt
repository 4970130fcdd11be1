/*
 * Carries payment transaction fields, mapped to JSON by a generated Moshi adapter and flattened
 * into an Android Parcel. writeToParcel and createFromParcel must use the same field order: three
 * strings, then the double, then the last string.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywayDataDto(
    val tranId: kotlin.String,
    val hash: kotlin.String,
    val url: kotlin.String,
    val amount: kotlin.Double,
    val continueShoppingUrl: kotlin.String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaywayDataDto> {
        override fun createFromParcel(parcel: Parcel): PaywayDataDto {
            // Each string read uses !!, so a null where a string was expected throws
            // NullPointerException instead of building a partial object.
            return PaywayDataDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<PaywayDataDto?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tranId)
        dest.writeString(hash)
        dest.writeString(url)
        dest.writeDouble(amount)
        dest.writeString(continueShoppingUrl)
    }
}
