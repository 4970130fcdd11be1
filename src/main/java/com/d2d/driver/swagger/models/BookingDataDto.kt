/*
 * Optional booking status and booking number, marked for Moshi adapter generation and parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BookingDataDto(

    val status: String?,
    val bookingNumber: String?
): Parcelable
