/*
 * Returns the host activity's default ViewModelProvider.Factory. requireActivity throws if the
 * fragment is not attached to an activity.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class EnterDeviceEIDFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory>{
  public override fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
}
