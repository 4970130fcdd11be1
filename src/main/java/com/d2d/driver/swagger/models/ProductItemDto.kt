/*
 * Pairs a product id with a mutable quantity that defaults to 1, and can be converted to JSON or
 * to a Parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(
  generateAdapter = true
)
@Parcelize
data class ProductItemDto(
  var quantity: Int = 1,
  var productId: String,
) : Parcelable
