/*
 * Returns the captured fragment unchanged; a Fragment is itself a ViewModelStoreOwner.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment

internal class SearchResultFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
