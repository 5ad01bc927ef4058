/*
 * Koin factory that returns a new PSdkAnalytics built with its no-argument constructor; it uses
 * neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.common.analytics.PSdkAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x55 : (Scope, ParametersHolder) -> PSdkAnalytics
{
    override fun invoke(scope: Scope, params: ParametersHolder): PSdkAnalytics
    {
        return PSdkAnalytics()
    }
}
