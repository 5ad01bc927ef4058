/*
 * Returns the same fragment it was constructed with on every invocation, as a zero-argument
 * provider.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment

/**
 * Provides the given [Fragment]
 */
class CategoryPageFragmentOnCreateInlinedGetViewModelDefaultClosure(internal val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
