/*
 * Serializable search filter: an id, an optional single value, and an optional, reassignable
 * FilterValue list.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    val id: String,
    val value: String? = null,
    var values: List<FilterValue>? = null
)
