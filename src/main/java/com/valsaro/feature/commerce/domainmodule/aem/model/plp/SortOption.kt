package com.valsaro.feature.commerce.domainmodule.aem.model.plp

import kotlinx.serialization.Serializable

/**
 * Model  for Sort Options
 */

@Serializable
data class SortOption(
    var value: String,
    var isSelected: Boolean
)
