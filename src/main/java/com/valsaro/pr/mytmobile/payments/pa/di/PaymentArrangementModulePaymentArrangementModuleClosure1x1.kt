/*
 * Provides a Koin-shaped factory that answers requests for PaymentArrangementRepository with its
 * concrete implementation.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.datarepository.braavos.PaymentArrangementRepository
import com.valsaro.datarepository.braavos.PaymentArrangementRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x1 :
  Function2<Scope, ParametersHolder, PaymentArrangementRepository> {
  /**
   * Builds a new PaymentArrangementRepositoryImpl on each call and reads nothing from scope or
   * parameters, so it has no dependencies to resolve.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentArrangementRepository {
    return PaymentArrangementRepositoryImpl()
  }
}
