package com.d2d.driver.swagger.models

import com.squareup.moshi.g_2

/**
 * DATA MODEL for a Paginating [PageResultDto]
 *
 */
@g_2(generateAdapter = true)
data class PageResultDto<T>(
    // COUNT TOTAL
    var count: Int,

    // ROWS
    var rows: List<T>
)
