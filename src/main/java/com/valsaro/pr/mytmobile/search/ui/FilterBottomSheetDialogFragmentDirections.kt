/*
 * Exposes the filter sheet's two navigation actions by passing the arguments straight to
 * SearchNavigationDirections and returning the NavDirections that it builds.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.navigation.NavDirections
import com.valsaro.pr.mytmobile.SearchNavigationDirections

class FilterBottomSheetDialogFragmentDirections private constructor() {
  companion object {
    fun actionShowFilter(query: String, category: String): NavDirections =
        SearchNavigationDirections.actionShowFilter(query, category)

    fun errorDialogAction(
      id: String,
      header: String?,
      message: String?,
    ): NavDirections = SearchNavigationDirections.errorDialogAction(id,
        header, message)
  }
}
