/*
 * Holds one page of rows of type T with a count and the optional filter and sort choices, both
 * available and selected.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterPageResultDto<T>(
    var count: Int,
    var rows: List<T>,
    var availableFilters: AvailableFiltersDto?,
    var selectedFilters: FilterDto?,
    var availableSorts: List<ChoiceDto>?,
    var selectedSort: ChoiceDto?
)
