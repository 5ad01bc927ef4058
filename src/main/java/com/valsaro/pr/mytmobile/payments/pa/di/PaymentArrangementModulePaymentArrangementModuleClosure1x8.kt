/*
 * Provides a Koin-shaped factory for PASharedDataViewModel, built from a resource string manager
 * and the login manager.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.pa.ui.PASharedDataViewModel
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x8 : Function2<Scope, ParametersHolder, PASharedDataViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PASharedDataViewModel {
    // Both dependencies are resolved by type in the order the constructor declares them, and a
    // missing definition throws.
    return PASharedDataViewModel(
      scope.get<ResourceStringManager>(),
      scope.get<LoginManager>(),
    )
  }
}
