/*
 * Koin definition that reads the PaymentCaptureConfig out of the scope's ConfigWrapper, so other
 * definitions can request the config by its own type.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.io.PaymentCaptureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentCaptureConfigDefinition : Function2<Scope, ParametersHolder, PaymentCaptureConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentCaptureConfig {
        return p1.get<ConfigWrapper>().paymentCaptureConfig
    }
}
