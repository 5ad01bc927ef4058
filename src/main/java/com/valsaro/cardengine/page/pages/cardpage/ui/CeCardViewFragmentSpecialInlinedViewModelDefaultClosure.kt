/*
 * Returns the fragment it was built with on every call, fitting owner-producer parameters.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui

import androidx.fragment.app.Fragment

class CeCardViewFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
