package com.valsaro.feature.commerce.domainmodule.aem.model.plp

import kotlinx.serialization.Serializable

/**
 * Texts of the product list's sort and filter screen.
 */
@Serializable
data class SortAndFilterScreenData(
    val titleLabel: String,
    val sort: SortData,
    val sortByPrice: SortData,
    val filterScreen: FilterScreen,
    val clearButton: String,
    val resultButton: String,
    val minLabel: String,
    val maxLabel: String,
    val toLabel: String,
    val applyButton: String,
    val showMore: String,
    val showLess: String,
    val noResultsLabel: String,
    val noResultsDescriptionLabel: String,
    val adjustFiltersLabel: String,
    val closeFilterLabel: String,
    val applyClickLabel: String,
    val clickResultLabel: String,
    val clearResultLabel: String,
)
