/*
 * Search settings decoded from snake_case keys; any absent key leaves its field null, for
 * SearchConfigMapper to fill in.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchConfigDto(
    @SerialName("recent_search_maximum") val recentSearchMaximum : Int? = null,
    @SerialName("search_char_threshold")val searchCharThreshold : Int? = null,
    @SerialName("results_per_page")val resultsPerPage : Int? = null
)
