/*
 * Builds navigation directions for the cards view. The class cannot be instantiated, so callers
 * use the companion functions. They return action-only directions for local action ids, or pass
 * filter and error-dialog actions through to SearchNavigationDirections unchanged.
 */
package com.valsaro.pr.mytmobile.home.card

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.SearchNavigationDirections

class CardsViewFragmentDirections private constructor() {
  public companion object {
    public fun actionCardsViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionCardsViewFragment)

    public fun actionShowFilter(query: String, category: String): NavDirections =
        SearchNavigationDirections.actionShowFilter(query, category)

    public fun actionWebContentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionWebContentFragment)

    /**
     * Header and message may be null and are forwarded exactly as given.
     */
    public fun errorDialogAction(
      id: String,
      header: String?,
      message: String?,
    ): NavDirections = SearchNavigationDirections.errorDialogAction(id, header,
        message)
  }
}
