/*
 * Holds the text and optional sections a search screen shows, decoded as one unit from serialized
 * data.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails when any key is missing; only quickLinks and
 * sellablePriceLabel accept null.
 */
@Serializable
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
    val sellablePriceLabel: String?
)
