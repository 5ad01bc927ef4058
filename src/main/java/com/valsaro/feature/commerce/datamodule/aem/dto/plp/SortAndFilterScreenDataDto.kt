package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortAndFilterScreenData

/**
 * Only sort, sortByPrice and filterScreen are nested and converted. The remaining button and label
 * texts are copied as given, with no fallback for empty strings.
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
