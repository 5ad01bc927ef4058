/*
 * Resolves EnterDeviceEIDViewModel through Koin. It takes the store from the owner producer,
 * chooses the creation extras, and lets resolveViewModel find or create the instance in that store
 * using the given qualifier, the fragment's Koin scope and the parameters.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EnterDeviceEIDFragmentSpecialInlinedViewModelDefaultClosure2(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: Function0<ViewModelStoreOwner>,
  private val extrasProducer: Function0<CreationExtras?>?,
  private val parameters: ParametersDefinition?,
) : Function0<EnterDeviceEIDViewModel>{
  public override fun invoke(): EnterDeviceEIDViewModel {
    val store = this.ownerProducer.invoke().viewModelStore
    // If the producer is null or returns null, this falls back to the fragment's own default
    // extras, not the owner's.
    val extras = this.extrasProducer?.invoke() ?: this.fragment.defaultViewModelCreationExtras
    val koinScope = this.fragment.getKoinScope()
    return resolveViewModel(EnterDeviceEIDViewModel::class, store, null, extras,
        this.qualifier, koinScope, this.parameters)
  }
}
