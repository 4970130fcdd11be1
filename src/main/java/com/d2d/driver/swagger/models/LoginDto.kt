/*
 * Carries login credentials: a required email-or-phone string and a required password, which can
 * be serialized to JSON and passed in parcels.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LoginDto(

    var emailOrPhoneNumber: kotlin.String,

    var password: kotlin.String

) : Parcelable
