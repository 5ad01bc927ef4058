/*
 * Search settings mapped from snake_case JSON keys, with defaults of 5 and 3 and a nullable page
 * size.
 */
package com.valsaro.pr.mytmobile.search.model

import com.squareup.moshi.Json

data class SearchConfig(
    @Json(name = "recent_search_maximum") val recentSearchMaximum: Int = 5,
    @Json(name = "search_char_threshold") val searchCharThreshold: Int = 3,
    @Json(name = "results_per_page") val resultsPerPage: Int? = null
)
