/*
 * Serializable filter-page labels; andAboveLabel defaults to null, but sortByLabel has no default,
 * so it must always be given, even as null.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class FilterPageContent(
    val closeLabel: String,
    val resetLabel: String,
    val filtersLabel: String,
    val primaryButton: String,
    val andAboveLabel: String? = null,
    val sortByLabel: String?
)
