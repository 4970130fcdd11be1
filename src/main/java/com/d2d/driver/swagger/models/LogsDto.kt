/*
 * Holds ten optional fields, eight strings and two Double prices, each defaulting to null so that
 * any subset can be absent from the JSON or the Parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LogsDto(
    val booked: String? = null,

    val pending: String? = null,

    val accepted: String? = null,

    val itemPrice: Double? = null,

    val delivering: String? = null,

    val editByDriver: String? = null,

    val newItemPrice: Double? = null,

    val editByMerchant: String? = null,

    val paidAt: String? = null,

    val requestedAt: String? = null,

    ): Parcelable {

}
