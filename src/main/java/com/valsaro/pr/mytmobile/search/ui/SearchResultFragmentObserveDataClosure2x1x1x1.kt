/*
 * Runs when a query is chosen: it stores the query on the view model and as the fragment's title,
 * then navigates to the result action with category "All".
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.navigation.fragment.findNavController

internal class SearchResultFragmentObserveDataClosure2x1x1x1(
    private val fragment: SearchResultFragment,
    private val query: String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.query = query
        fragment.searchTitle = query
        val action = SearchResultFragmentDirections.actionSearchResultFragment(query, "All")
        fragment.findNavController().navigate(action)
    }
}
