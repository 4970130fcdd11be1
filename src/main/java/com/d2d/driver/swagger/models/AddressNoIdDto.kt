/*
 * Holds one address without an id, with all six fields nullable. It is parcelable through
 * @Parcelize, and Moshi reads and writes it using the listed JSON names.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AddressNoIdDto (

    @Json(name = "name")
    var name: String?,

    @Json(name = "phoneNumber")
    var phoneNumber: String?,

    @Json(name = "city")
    var city: String?,

    @Json(name = "country")
    val country: String?,

    @Json(name = "detail")
    var detail: String?,

    @Json(name = "primary")
    var primary: Boolean?

): Parcelable
