/*
 * Groups one shop with its cart items for checkout; shippingOption is mutable and starts as null,
 * so it can be set after construction.
 */
package com.d2d.driver.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.d2d.driver.swagger.models.CartItemDto
import com.d2d.driver.swagger.models.ShippingOptionDto
import com.d2d.driver.swagger.models.ShopDto
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CheckoutShop(
    val shop: ShopDto,
    val cartItems: List<CartItemDto>,
    var shippingOption: ShippingOptionDto? = null,
) : Parcelable
