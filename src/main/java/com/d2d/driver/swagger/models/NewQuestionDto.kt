/*
 * Wraps one required question string, mapped to JSON by a generated adapter and parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NewQuestionDto (

    val question: String
) : Parcelable
