/*
 * Describes a stored file with a required id and url, plus optional name, type and thumbnail that
 * default to null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FileDto (

    var id : String,
    var url : String,
    var name : String? = null,
    var type : String? = null,
    var thumbnail : String? = null

) : Parcelable
