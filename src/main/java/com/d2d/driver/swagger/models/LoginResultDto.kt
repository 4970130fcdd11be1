/*
 * Pairs a required UserDto with a required session token string; both are read-only and can be
 * serialized to JSON and parcelled.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LoginResultDto(

    val user: UserDto,

    val sessionToken: kotlin.String

) : Parcelable
