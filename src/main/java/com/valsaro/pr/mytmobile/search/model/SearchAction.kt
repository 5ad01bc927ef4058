/*
 * Search events passed around as State: typing a query, submitting one with optional category and
 * typed text, or navigating via a top suggestion.
 */
package com.valsaro.pr.mytmobile.search.model

import com.valsaro.pr.mytmobile.state.State

sealed class SearchAction : State() {
    class Query(val query: String) : SearchAction()
    class QuerySubmit(val query: String, val category: String = "All", val typedQuery: String = "") : SearchAction()
    class Navigate(val topSuggestion: TopSuggestion, val query: String) : SearchAction()
}
