/*
 * Serializable filter with an id plus an optional value or value list.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class FilterDto(
    val id: String,
    val value: String? = null,
    var values: List<FilterValueDto>? = null
)
