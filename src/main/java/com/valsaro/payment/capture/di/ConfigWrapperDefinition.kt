/*
 * Wraps the PaymentCaptureConfig supplied at resolution time in a ConfigWrapper.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.io.PaymentCaptureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigWrapperDefinition : Function2<Scope, ParametersHolder, ConfigWrapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigWrapper {
        // The caller must pass the config as the first parameter.
        val config: PaymentCaptureConfig = p2.elementAt(0, PaymentCaptureConfig::class)
        return ConfigWrapper(config)
    }
}
