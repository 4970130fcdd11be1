/*
 * Holds an optional total discount and an optional error message, mapped from JSON keys of the
 * same names and sent between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CouponDiscountDto(
    @Json(name = "totalDiscount")
    val totalDiscount: Double?,
    @Json(name = "errorMessage")
    val errorMessage: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Int flag lets a null discount survive the round trip. Null writes only 0, while 12.5
        // writes 1 then 12.5. The constructor reads the double only after it reads 1.
        totalDiscount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<CouponDiscountDto> {
        override fun createFromParcel(parcel: Parcel) = CouponDiscountDto(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CouponDiscountDto>(size)
    }
}
