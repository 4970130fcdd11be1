/*
 * One notification: id and status are non-null, while the other fields, including nested data, are
 * nullable but have no defaults.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NotificationDto (

    val id: String,
    val title: String?,
    val message: String?,
    val action: String?,
    val status: String,
    val data: NotificationDataDto?,
    val createdAt: String?
) : Parcelable
