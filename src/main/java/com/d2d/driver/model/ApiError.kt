/*
 * JSON model of an error body; either field may be absent.
 */
package com.d2d.driver.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApiError(
    val statusCode: Int?,
    val message: String?,
)
