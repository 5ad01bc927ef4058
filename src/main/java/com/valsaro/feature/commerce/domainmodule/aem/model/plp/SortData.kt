/*
 * Pairs a title with its SortOption entries; both keys are required when decoded.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.plp

import kotlinx.serialization.Serializable

@Serializable
data class SortData(
    val title: String,
    val options: List<SortOption>
)
