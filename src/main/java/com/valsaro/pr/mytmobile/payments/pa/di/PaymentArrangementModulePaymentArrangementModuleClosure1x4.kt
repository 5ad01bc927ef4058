/*
 * Provides a Koin-shaped factory that produces PABaseViewModel with no constructor dependencies.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.pr.mytmobile.payments.pa.ui.PABaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x4 : Function2<Scope, ParametersHolder, PABaseViewModel> {
  /**
   * Creates a new instance on every call and reads nothing from scope or parameters.
   */
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PABaseViewModel {
    return PABaseViewModel()
  }
}
