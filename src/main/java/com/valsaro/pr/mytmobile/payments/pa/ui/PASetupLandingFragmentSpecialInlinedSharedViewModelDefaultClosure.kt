/*
 * Looks up the fragment's host activity each time it is invoked.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Gets the [Fragment]'s host [FragmentActivity]
 */
class PASetupLandingFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        // requireActivity throws if the fragment is detached.
        return fragment.requireActivity()
    }
}
