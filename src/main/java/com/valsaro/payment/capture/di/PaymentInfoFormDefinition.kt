/*
 * Koin definition that creates a new PaymentInfoForm with its no-argument constructor and uses
 * neither the scope nor any parameters.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.domain.PaymentInfoForm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentInfoFormDefinition : Function2<Scope, ParametersHolder, PaymentInfoForm> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentInfoForm {
        return PaymentInfoForm()
    }

}
