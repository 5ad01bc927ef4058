/*
 * Uses the given producer's extras when the producer exists and returns non-null. Otherwise it
 * falls back to the host activity's default creation extras.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class EnterDeviceEIDFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment) : Function0<CreationExtras>{
  public override fun invoke(): CreationExtras = this.extrasProducer?.invoke() ?:
      this.fragment.requireActivity().defaultViewModelCreationExtras
}
