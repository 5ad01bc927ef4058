/*
 * Koin definition lambda taking two arguments that builds a PaymentArrangementConfig from its
 * no-argument constructor, reads nothing from the scope and leaves the passed parameters unused.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.pa.config.PaymentArrangementConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x59 : Lambda<PaymentArrangementConfig>(2), Function2<Scope, ParametersHolder,
    PaymentArrangementConfig> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentArrangementConfig {
    return PaymentArrangementConfig()
  }
}
