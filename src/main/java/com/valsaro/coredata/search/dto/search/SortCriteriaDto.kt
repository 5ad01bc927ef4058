/*
 * Serializable sort option; selected may be null and is false when omitted.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class SortCriteriaDto(
    val id: String,
    val value: String,
    val selected: Boolean? = false
)
