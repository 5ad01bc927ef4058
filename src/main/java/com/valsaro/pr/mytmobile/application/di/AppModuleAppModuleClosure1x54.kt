/*
 * Koin factory that builds a SuppressionAnalytics from the scope's AsyncFusionReporter and
 * ResourceStringManager and ignores the parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.cxsuppression.SuppressionAnalytics
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x54 : (Scope, ParametersHolder) -> SuppressionAnalytics
{
    override fun invoke(scope: Scope, params: ParametersHolder): SuppressionAnalytics
    {
        // Same argument order as the OTP analytics factory: reporter first, string manager second.
        // Both come from unqualified bindings, and Koin throws if either is missing.
        return SuppressionAnalytics(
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
