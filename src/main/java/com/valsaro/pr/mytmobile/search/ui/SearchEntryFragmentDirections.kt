/*
 * Builds the navigation directions that the search entry screen passes to the Navigation
 * component. Plain actions carry only an action ID. The error-dialog and filter actions are
 * delegated to SearchNavigationDirections. The search-results action packs a query and an optional
 * category into its argument Bundle, and it defines value equality over those two fields.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.SearchNavigationDirections

class SearchEntryFragmentDirections {
    /**
     * Equal query and category give equal, same-hash instances, whatever their identity.
     */
    class ShowSearchResultsAction(val query: String, val category: String?) : NavDirections {
        override val actionId: Int
            get() = R.id.actionShowSearchResults

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("query", this.query)
                // A null category is still stored under its key, as a null value.
                result.putString("category", this.category)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShowSearchResultsAction) {
                return false
            }
            if (this.query != other.query) {
                return false
            }
            if (this.category != other.category) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null category adds 0, so query "a" (hash 97) gives 97*31 = 3007.
            return (this.query.hashCode() * 31) + (this.category?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "ActionShowSearchResults(query=" + this.query + ", category=" + this.category + ')'
        }
    }

    companion object {
        fun actionWebContentFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionWebContentFragment)
        }

        fun actionCardsViewFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionCardsViewFragment)
        }

        fun errorDialogAction(id: String, header: String?, message: String?): NavDirections {
            return SearchNavigationDirections.errorDialogAction(id, header, message)
        }

        /**
         * Unlike actionShowSearchResults, the category here must be non-null.
         */
        fun actionShowFilter(query: String, category: String): NavDirections {
            return SearchNavigationDirections.actionShowFilter(query, category)
        }

        fun actionShowSearchResults(query: String, category: String?): NavDirections {
            return ShowSearchResultsAction(query, category)
        }
    }
}
