/*
 * Koin definition lambda that ignores its scope and parameters and builds a new
 * GuestPayPaymentConfig with its no-argument constructor each time it is invoked.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x58 : Lambda<GuestPayPaymentConfig>(2), Function2<Scope, ParametersHolder, GuestPayPaymentConfig> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): GuestPayPaymentConfig {
    return GuestPayPaymentConfig()
  }
}
