/*
 * Carries only the identifier of a file, and is parcelable and serialized through a
 * Moshi-generated adapter.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FileIdDto (
    val fileId : String
) : Parcelable
