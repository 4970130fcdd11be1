/*
 * Carries one product's shipping-rate line as a Moshi and Parcelable data class; all seven
 * properties are non-nullable with no defaults, so each must be supplied.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ProductShippingRateDetailDto (

    var productName: kotlin.String,

    var productId: kotlin.String,

    var total: kotlin.Double,

    var shippingPrice: kotlin.Double,

    var shopName: kotlin.String,

    var perProduct: kotlin.Boolean,

    var quantity: kotlin.Int

    ) : Parcelable
