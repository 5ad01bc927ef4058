/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive the fragment and
 * are shared at activity scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class EnterDeviceEIDFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) :
    Function0<ViewModelStore>{
  public override fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
}
