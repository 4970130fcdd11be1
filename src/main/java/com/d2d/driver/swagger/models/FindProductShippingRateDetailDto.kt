/*
 * Holds product items and an optional shipping address, null by default, in a form Moshi can read
 * and Android can parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FindProductShippingRateDetailDto(
    var items: List<ProductItemDto>,
    var shippingAddress: AddressDto? = null
) : Parcelable
