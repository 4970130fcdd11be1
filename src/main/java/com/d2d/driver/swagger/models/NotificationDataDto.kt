/*
 * Both fields are optional and default to null when omitted from JSON or the constructor call.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NotificationDataDto (

    val action: String? = null,
    val bookingNumber: String? = null
) : Parcelable
