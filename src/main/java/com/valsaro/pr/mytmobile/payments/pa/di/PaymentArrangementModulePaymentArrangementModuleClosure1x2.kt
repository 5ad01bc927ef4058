/*
 * Provides a Koin-shaped factory that produces InstallmentCreator instances for the payment
 * arrangement screens.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.pr.mytmobile.payments.pa.utils.InstallmentCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x2 : Function2<Scope, ParametersHolder, InstallmentCreator> {
  /**
   * Constructs InstallmentCreator directly, with no dependencies pulled from the scope.
   */
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): InstallmentCreator {
    return InstallmentCreator()
  }
}
