package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * ReviewerDto
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ReviewerDto (

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "fullName")
    val fullName: kotlin.String? = null,

    @Json(name = "email")
    val email: kotlin.String? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: kotlin.String? = null

) : Parcelable
