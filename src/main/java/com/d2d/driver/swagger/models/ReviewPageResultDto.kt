package com.d2d.driver.swagger.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generic Page Result DTO
 */
@JsonClass(generateAdapter = true)
data class ReviewPageResultDto<T> (

    @Json(name = "count")
    var count: kotlin.Int,

    @Json(name = "rows")
    var rows: kotlin.collections.List<T>,

    @Json(name = "ratings")
    var ratings: kotlin.collections.Map<String, kotlin.Int>?

)
