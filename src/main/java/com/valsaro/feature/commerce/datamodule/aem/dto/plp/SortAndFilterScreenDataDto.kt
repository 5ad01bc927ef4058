/*
 * Maps the decoded sort-and-filter screen content onto the domain SortAndFilterScreenData. It
 * converts the three nested DTOs and copies the sixteen string labels as they are.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortAndFilterScreenData
import kotlinx.serialization.Serializable

/**
 * sort and sortByPrice share the SortDataDto type, so both go through the same toModel extension,
 * while filterScreen uses FilterScreenDto.toModel. Each call is chosen by the static type of its
 * receiver, so changing a field's DTO type changes which conversion runs.
 */
fun SortAndFilterScreenDataDto.toModel() = SortAndFilterScreenData(
    titleLabel = titleLabel,
    sort = sort.toModel(),
    sortByPrice = sortByPrice.toModel(),
    filterScreen = filterScreen.toModel(),
    clearButton = clearButton,
    resultButton = resultButton,
    minLabel = minLabel,
    maxLabel = maxLabel,
    toLabel = toLabel,
    applyButton = applyButton,
    showMore = showMore,
    showLess = showLess,
    noResultsLabel = noResultsLabel,
    noResultsDescriptionLabel = noResultsDescriptionLabel ,
    adjustFiltersLabel = adjustFiltersLabel,
    closeFilterLabel = closeFilterLabel,
    applyClickLabel = applyClickLabel ,
    clickResultLabel = clickResultLabel ,
    clearResultLabel = clearResultLabel
)

/**
 * AEM texts of the product list's sort and filter screen; every key is required.
 */
@Serializable
data class SortAndFilterScreenDataDto(
    val titleLabel: String,
    val sort: SortDataDto,
    val sortByPrice: SortDataDto,
    val filterScreen: FilterScreenDto,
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
