/*
 * Display data for one dashboard tile, with an icon resource, title, value text and an optional
 * colour.
 */
package com.d2d.driver.swagger.models

data class DashboardItemDto(
    val iconResId: Int,
    val title: String,
    val value: String,
    val backgroundColor: Int? = null
)
