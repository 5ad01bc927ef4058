/*
 * Builds InAppUpdateManager for Koin, resolving eventBus, inAppUpdatePreferences and loadConfig
 * from the scope by their declared types; the incoming parameters are not used.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.update.InAppUpdateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x35 : (Scope, ParametersHolder) -> InAppUpdateManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InAppUpdateManager =
        InAppUpdateManager(
            eventBus = scope.get(),
            inAppUpdatePreferences = scope.get(),
            loadConfig = scope.get()
        )
}
