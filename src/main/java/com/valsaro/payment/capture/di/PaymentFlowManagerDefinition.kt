/*
 * Koin definition that answers requests for the PaymentFlowManager interface with the scope's
 * GuestFlowManager. The two types yield one instance when GuestFlowManager is bound once.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.guestpay.GuestFlowManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentFlowManagerDefinition : Function2<Scope, ParametersHolder, PaymentFlowManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentFlowManager {
        return p1.get<GuestFlowManager>()
    }

}
