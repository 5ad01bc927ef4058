/*
 * Supplies the host activity's ViewModelStore; requireActivity throws IllegalStateException if the
 * fragment is not attached.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class SearchResultFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
