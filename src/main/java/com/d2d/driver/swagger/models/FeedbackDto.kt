/*
 * Holds one feedback entry: creation time, text, rating and attached photos, each of which may be
 * null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class FeedbackDto (
    var createdAt : Date?,
    var feedback : String?,
    var rating : Float?,
    var photos : List<FileDto>?
) : Parcelable
