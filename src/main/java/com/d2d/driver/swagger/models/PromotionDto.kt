/*
 * Holds one promotion record that is read from or sent as JSON. The Moshi annotations map each
 * property to its JSON key, and Parcelize lets the object travel in Android bundles and intents.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class PromotionDto(

    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "content")
    val content: String?,

    @Json(name = "thumbnail")
    val thumbnail: com.d2d.driver.swagger.models.FileDto?,

    @Json(name = "icon")
    val icon: com.d2d.driver.swagger.models.FileDto?,

    @Json(name = "createdAt")
    val createdAt: String?,

    @Json(name = "updatedAt")
    val updatedAt: String?

) : Parcelable
