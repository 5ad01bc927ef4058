package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner for the viewModel delegate.
 */
class FilterBottomSheetDialogFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        // Returning the fragment scopes the view model to this fragment's own store, so it is not
        // shared with the activity.
        return fragment
    }
}
