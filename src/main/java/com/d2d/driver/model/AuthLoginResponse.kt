/*
 * Login result that pairs the user with its session token; it converts to JSON and is parcelable.
 */
package com.d2d.driver.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.d2d.driver.swagger.models.UserDto
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class AuthLoginResponse(
    val user: UserDto,
    val sessionToken: String,
) : Parcelable
