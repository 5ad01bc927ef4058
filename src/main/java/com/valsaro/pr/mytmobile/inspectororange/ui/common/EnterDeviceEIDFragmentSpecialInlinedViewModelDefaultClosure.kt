/*
 * Returns the stored fragment, which as a ViewModelStoreOwner lets view models live in that
 * fragment's own store.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.fragment.app.Fragment

class EnterDeviceEIDFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : Function0<Fragment>{
  public override fun invoke(): Fragment = this.fragment
}
