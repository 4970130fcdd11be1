/*
 * Holds five integer counts for a dashboard, covering all, completed and active orders and shop
 * and product favourites, and can be sent as JSON or as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize

@JsonClass(generateAdapter = true)
data class DashboardDto(
    val allOrdersCount: Int,
    val completedOrdersCount: Int,
    val activeOrdersCount: Int,
    val shopFavouritesCount: Int,
    val productFavouritesCount: Int
) : Parcelable
