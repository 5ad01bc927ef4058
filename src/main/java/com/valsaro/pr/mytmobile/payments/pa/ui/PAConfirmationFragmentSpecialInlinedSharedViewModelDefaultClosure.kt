package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the hosting activity as the view model store owner for the shared view model.
 */
internal class PAConfirmationFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> FragmentActivity {
    /**
     * requireActivity throws if the fragment is not attached, so this must only run once the
     * fragment has a host.
     */
    override fun invoke() = fragment.requireActivity()
}
