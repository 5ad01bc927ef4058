package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the host activity as the owner for the shared view model delegate.
 */
class FilterBottomSheetDialogFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException if the fragment is not attached to an activity, so the
        // delegate must not be read before attachment.
        return fragment.requireActivity()
    }
}
