/*
 * Zero-argument producer that returns the fragment it was built with.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import androidx.fragment.app.Fragment

class WebContentFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
