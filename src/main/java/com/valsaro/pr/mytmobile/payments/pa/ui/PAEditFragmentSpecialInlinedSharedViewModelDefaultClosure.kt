/*
 * Returns the fragment's host activity; requireActivity throws if the fragment is not attached at
 * call time.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PAEditFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
