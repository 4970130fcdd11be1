/*
 * Holds the filter choices returned in JSON (shops, categories, brands, conditions), each of which
 * may be null. The three @Transient properties default to null and are skipped by Moshi, so they
 * carry only state set in code.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableFiltersDto (

    @Json(name = "shops")
    val shops: List<ShopDto>?,

    @Json(name = "categories")
    val categories: List<CategoryDto>?,

    @Json(name = "brands")
    val brands: List<BrandDto>?,

    @Json(name = "conditions")
    val conditions: List<ChoiceDto>?,

    @Transient
    var selectedFilters: FilterDto? = null,

    @Transient
    var availableSorts: List<ChoiceDto>? = null,

    @Transient
    var selectedSort: ChoiceDto? = null
)
