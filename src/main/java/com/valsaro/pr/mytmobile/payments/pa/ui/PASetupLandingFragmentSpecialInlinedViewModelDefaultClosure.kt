/*
 * Holds one fragment and hands back that same instance on every call, with no lookup.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment

/**
 * Returns the given [Fragment]
 */
class PASetupLandingFragmentSpecialInlinedViewModelDefaultClosure(
    private val viewModelFragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return viewModelFragment
    }
}
