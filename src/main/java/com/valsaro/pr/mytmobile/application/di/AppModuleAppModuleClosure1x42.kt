/*
 * Builds TmoPririmex for Koin by resolving all nine named constructor arguments from the scope,
 * ignoring the call parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x42 : (Scope, ParametersHolder) -> TmoPririmex {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TmoPririmex =
        TmoPririmex(
            context = scope.get(),
            analyticsSDK = scope.get(),
            loginManager = scope.get(),
            loadConfig = scope.get(),
            authMode = scope.get(),
            pririmexDataStorePreferences = scope.get(),
            accessTokenManager = scope.get(),
            ccpaRepository = scope.get(),
            getAccessibilityConfigurationUseCase = scope.get(),
        )
}
