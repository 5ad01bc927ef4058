package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Stores search-related configuration values.
 */
@Serializable
data class SearchConfigData (
    val recentSearchMaximum : Int,
    val searchCharThreshold : Int,

    val resultsPerPage : Int = 24
)
