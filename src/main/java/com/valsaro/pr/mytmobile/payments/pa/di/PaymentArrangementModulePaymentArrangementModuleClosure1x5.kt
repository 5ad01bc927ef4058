/*
 * Provides a Koin-shaped factory that builds PAActivityViewModel around a feature lookup use case.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x5 : Function2<Scope, ParametersHolder, PAActivityViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PAActivityViewModel {
    // GetFeaturesUseCase must already be registered in the scope's Koin graph, or this resolution
    // throws at injection time.
    return PAActivityViewModel(
      scope.get<GetFeaturesUseCase>(),
    )
  }
}
