/*
 * Always returns the fragment it was constructed with, unchanged.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment

class SearchEntryFragmentSpecialInlinedViewModelDefaultClosure(val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
