/*
 * Koin definition function that creates InspectorOrangeAnalytics around the AsyncFusionReporter
 * resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.inspectororange.analytics.InspectorOrangeAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x2 :
    (Scope, ParametersHolder) -> InspectorOrangeAnalytics {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): InspectorOrangeAnalytics {

        // AsyncFusionReporter must be registered in a loaded module or scope.get throws, and
        // injection parameters are unused.
        return InspectorOrangeAnalytics(scope.get<AsyncFusionReporter>())
    }

}
