package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.g_2

import kotlinx.parcelize.Parcelize

/**
 * Both fields are required and non-null, so the adapter rejects JSON missing either one.
 */
@g_2(generateAdapter = true)
@Parcelize
data class LoginDto(

    var emailOrPhoneNumber: kotlin.String,

    var password: kotlin.String

) : Parcelable
