/*
 * Returns the wrapped fragment unchanged, and a Fragment can serve wherever a ViewModelStoreOwner
 * producer is expected.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment

class ActivationSummaryFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
