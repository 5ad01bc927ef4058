/*
 * Describes what the search screen shows: nothing, loading, or category pages with an optional
 * corrected query.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.pr.mytmobile.search.ui.adapters.CategoryPage

sealed class SearchState {
    object Empty : SearchState()
    object Loading : SearchState()
    class Result(
        val categories: List<CategoryPage>,
        val correctedQuery: String? = null
    ) : SearchState()
}
