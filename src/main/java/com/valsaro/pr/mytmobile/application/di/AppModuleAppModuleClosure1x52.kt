/*
 * Koin factory that builds an OTPFusionAnalytics from the scope's AsyncFusionReporter and
 * ResourceStringManager and ignores the parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x52 : (Scope, ParametersHolder) -> OTPFusionAnalytics
{
    override fun invoke(scope: Scope, params: ParametersHolder): OTPFusionAnalytics
    {
        // The reporter goes first and the string manager second. Each is resolved from its
        // unqualified binding, so Koin throws if either is absent.
        return OTPFusionAnalytics(
            scope.get<AsyncFusionReporter>(
                parameters = null,
                qualifier = null
            ),
            scope.get<ResourceStringManager>(
                parameters = null,
                qualifier = null
            )
        )
    }
}
