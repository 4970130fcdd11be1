/*
 * Parcelable value holding one non-null totalDeliveryFee, read and written as JSON by
 * DeliveryFeeDtoJsonAdapter.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryFeeDto(
    val totalDeliveryFee: Double,
) : Parcelable
