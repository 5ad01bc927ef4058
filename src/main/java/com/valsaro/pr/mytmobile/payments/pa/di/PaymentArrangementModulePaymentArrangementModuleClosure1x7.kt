/*
 * Provides a Koin-shaped factory that builds PAFaqViewModel, giving it access to string resources.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.pr.mytmobile.payments.pa.ui.PAFaqViewModel
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x7 : Function2<Scope, ParametersHolder, PAFaqViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PAFaqViewModel {
    // ResourceStringManager is resolved from the scope, so it must be registered for this call to
    // succeed.
    return PAFaqViewModel(scope.get<ResourceStringManager>())
  }
}
