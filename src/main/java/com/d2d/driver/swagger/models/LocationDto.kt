/*
 * Holds an address as four optional text parts and an optional coordinate, each defaulting to
 * null, that can be read from and written to JSON and passed in Android parcels.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LocationDto(

    var subLocality: kotlin.String? = null,

    var locality: kotlin.String? = null,

    var line: kotlin.String? = null,

    var country: kotlin.String? = null,

    var coordinate: LatLngDto? = null

) : Parcelable
