package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonClass

/**
 * DATA MODEL for a Paginating [PageResultDto]
 *
 */
@JsonClass(generateAdapter = true)
data class PageResultDto<T>(
    // COUNT TOTAL
    var count: Int,

    // ROWS
    var rows: List<T>
)
