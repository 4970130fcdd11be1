/*
 * Holds one province entry as JSON and Parcelable data. name and code are required, while the
 * default flag may be null or missing.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class ProvinceDto(

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "code")
    val code: kotlin.String,

    @Json(name = "default")
    val default: kotlin.Boolean?

) : Parcelable
