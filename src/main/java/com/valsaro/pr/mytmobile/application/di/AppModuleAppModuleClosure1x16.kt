/*
 * Koin definition that builds AnalyticsSDK from twelve dependencies resolved from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x16 : (Scope, ParametersHolder) -> AnalyticsSDK {
    override fun invoke(scope: Scope, it: ParametersHolder): AnalyticsSDK {
        // Named arguments tie each get() to its parameter, and Koin resolves each one by that
        // parameter's type. So if the constructor is reordered, this call still compiles, and if a
        // parameter is renamed, it stops compiling.
        return AnalyticsSDK(
            appContext = scope.get(),
            eventBus = scope.get(),
            asyncFusionReporter = scope.get(),
            ccpaSharedPreference = scope.get(),
            datRepository = scope.get(),
            analyticsAppLifeCycleManager = scope.get(),
            tmoNotificationManager = scope.get(),
            loginManager = scope.get(),
            asdk = scope.get(),
            loadConfig = scope.get(),
            authMode = scope.get(),
            json = scope.get()
        )
    }
}
