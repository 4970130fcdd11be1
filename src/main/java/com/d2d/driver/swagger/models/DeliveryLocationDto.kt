/*
 * Mutable Parcelable location record in which longitude and latitude must be passed, possibly as
 * null, while the other three fields default to null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryLocationDto(
    var ownerId: String? = null,
    var longitude: Double?,
    var latitude: Double?,
    var addressName: String? = null,
    var landmarkNote: String? = null
) : Parcelable
