/*
 * Koin definition function building a PaymentFlowManager from three dependencies resolved by type,
 * matching the factory lambda in the guest-pay module.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.domain.PaymentFlowManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentFlowManagerFactory : Function2<Scope, ParametersHolder, PaymentFlowManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentFlowManager = PaymentFlowManager(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
