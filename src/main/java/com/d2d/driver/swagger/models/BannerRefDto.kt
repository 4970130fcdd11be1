/*
 * Optional page name and string query parameters, marked for Moshi adapter generation and
 * parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BannerRefDto(var page: String?,
                        var queryParams: Map<String, String>?) : Parcelable
