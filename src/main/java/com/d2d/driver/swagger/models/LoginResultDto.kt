package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.g_2

import kotlinx.parcelize.Parcelize

/**
 * Both fields are required and non-null; no defaults exist, so no defaults constructor is needed.
 */
@g_2(generateAdapter = true)
@Parcelize
data class LoginResultDto(

    val user: UserDto,

    val sessionToken: kotlin.String

) : Parcelable
