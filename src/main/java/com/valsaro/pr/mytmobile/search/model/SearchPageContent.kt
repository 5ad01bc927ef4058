/*
 * Groups the search page's label texts, tips content and optional quick links into one immutable
 * value.
 */
package com.valsaro.pr.mytmobile.search.model

/**
 * Only quickLinks and sellablePriceLabel may be null; all other fields are required.
 */
data class SearchPageContent(
    val hintText: String,
    val recentSearchesLabel: String,
    val popularLabel: String,
    val topSuggestionsLabel: String,
    val resultsLabel: String,
    val filtersLabel: String,
    val noResultsFoundLabel: String,
    val primaryButton: String,
    val noResultsReturnedLabel: String,
    val tips: TipsContent,
    val quickLinks: QuickLinks?,
    val moreLabel: String,
    val otherSearchResultsLabel: String,
    val sellableActionButtonLabel: String,
    val articleActionButtonLabel: String,
    val sellablePriceLabel: String?)
