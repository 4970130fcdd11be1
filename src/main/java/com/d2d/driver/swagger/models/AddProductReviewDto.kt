/*
 * Pairs an order number with one ReviewItemDto, read from and written to JSON by Moshi and passed
 * between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddProductReviewDto (

    var orderNumber: String,

    var item: ReviewItemDto
) : Parcelable {
        /**
         * The item follows the string in the parcel with no presence flag, matching writeToParcel,
         * which always writes it nested inline.
         */
        constructor(parcel: Parcel): this(
                parcel.readString()!!,
                ReviewItemDto.CREATOR.createFromParcel(parcel)!!
        ) {
        }


        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(orderNumber)
                item.writeToParcel(out, flags)
        }

        /**
         * Android rebuilds instances through this static CREATOR field.
         */
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AddProductReviewDto> = object : Parcelable.Creator<AddProductReviewDto> {
                        override fun createFromParcel(parcel: Parcel): AddProductReviewDto {
                                return AddProductReviewDto(parcel)
                        }

                        override fun newArray(size: Int): Array<AddProductReviewDto?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
