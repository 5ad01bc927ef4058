/*
 * Builds navigation actions for the search web content screen. Filter and error-dialog actions
 * delegate to SearchNavigationDirections, while the web content action carries no arguments.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.SearchNavigationDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class SearchWebContentFragmentDirections private constructor() {
    companion object {
        fun actionShowFilter(query: String, category: String): NavDirections =
            SearchNavigationDirections.actionShowFilter(query, category)

        fun actionWebContentFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionWebContentFragment)

        fun errorDialogAction(id: String, header: String?, message: String?): NavDirections =
            SearchNavigationDirections.errorDialogAction(id, header, message)
    }
}
