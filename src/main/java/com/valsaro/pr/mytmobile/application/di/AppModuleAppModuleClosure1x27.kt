/*
 * Gives Koin a factory body for AnalyticsAppLifeCycleManager, which takes no constructor
 * arguments.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.analytics.AnalyticsAppLifeCycleManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Neither scope nor parameters is read, so nothing is resolved from the container.
 */
@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x27 :
        Function2<Scope, ParametersHolder, AnalyticsAppLifeCycleManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            AnalyticsAppLifeCycleManager()
}
