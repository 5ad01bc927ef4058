/*
 * Yields the activity hosting the given fragment on each call; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A Provider implementation for [FragmentActivity]
 */
class CategoryPageFragmentSpecialInlinedSharedViewModelDefaultClosure(internal val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
