/*
 * Resolves PASharedDataViewModel through Koin each time it is invoked. It reads the view model
 * store from the owner supplier, chooses the creation extras, and takes the fragment's Koin scope.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PASharedDataViewModel] through Koin from the given owner's view model store.
 */
internal class PAConfirmationFragmentSpecialInlinedSharedViewModelDefaultClosure2(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: ParametersDefinition?,
): () -> ViewModel {
  override fun invoke(): ViewModel {
    // The owner supplier is called on every invoke, not captured once.
    val viewModelStore = owner().viewModelStore
    // Extras from the producer take priority; with no producer, the fragment's defaults apply.
    val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope = fragment.getKoinScope()
    // Qualifier and parameters are passed straight through to select and construct the definition.
    return resolveViewModel(
      PASharedDataViewModel::class,
      viewModelStore,
      extras = creationExtras,
      qualifier = qualifier,
      scope = scope,
      parameters = parameters
    )
  }
}
