/*
 * Returns the fragment's host activity on demand; requireActivity throws IllegalStateException if
 * the fragment is not attached.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PASelectPaymentFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) :
  () -> FragmentActivity {
  override fun invoke(): FragmentActivity = fragment.requireActivity()
}
