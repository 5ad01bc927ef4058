/*
 * Koin factory that returns a new OneTimePaymentConfig built with its no-argument constructor; it
 * uses neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x57 : (Scope, ParametersHolder) -> OneTimePaymentConfig
{
    override fun invoke(scope: Scope, params: ParametersHolder): OneTimePaymentConfig
    {
        return OneTimePaymentConfig()
    }
}
