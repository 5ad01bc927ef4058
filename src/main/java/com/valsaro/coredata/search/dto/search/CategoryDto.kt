/*
 * Serializable category with a required id and value; count defaults to null when absent.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(
    val id: String,
    val value: String,
    val count: Int? = null,
)
