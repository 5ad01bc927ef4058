/*
 * Provides the navigation actions that lead away from the search result screen, each as a
 * NavDirections factory; the class itself cannot be created. The search result action packs query
 * and category under the keys SearchResultFragmentArgs reads. The web content and cards view
 * actions pass no arguments. The filter and error dialog actions are delegated to
 * SearchNavigationDirections.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.SearchNavigationDirections

class SearchResultFragmentDirections private constructor() {
    private data class ActionSearchResultFragment(
            val query: String,
            val category: String?
    ) : NavDirections {
        override val actionId: Int = R.id.actionSearchResultFragment

        /**
         * A new Bundle is built on each read, and it always includes category, even when null, so
         * fromBundle accepts it.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("query", this.query)
                result.putString("category", this.category)
                return result
            }
    }

    companion object {
        fun actionSearchResultFragment(query: String, category: String?): NavDirections =
                ActionSearchResultFragment(query, category)

        fun actionWebContentFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.actionWebContentFragment)

        fun actionCardsViewFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.actionCardsViewFragment)

        /**
         * Unlike actionSearchResultFragment, this requires a non-null category.
         */
        fun actionShowFilter(query: String, category: String): NavDirections =
                SearchNavigationDirections.actionShowFilter(query, category)

        fun errorDialogAction(id: String, header: String?, message: String?): NavDirections =
                SearchNavigationDirections.errorDialogAction(id, header, message)
    }
}
