/*
 * Serializable filter option; every field has a default, so absent keys decode and selected
 * becomes false.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class FilterValueDto(
    val value: String? = null,
    val count: Int? = null,
    val start: Int? = null,
    val end: Int? = null,
    val selected: Boolean? = false
)
