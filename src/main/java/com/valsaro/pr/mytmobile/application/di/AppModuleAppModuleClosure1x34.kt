/*
 * Assembles StartupInitializationCommon for Koin by resolving all five of its named constructor
 * arguments from the scope, so each of those types must have a definition or Koin throws on
 * resolution.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.startup.StartupInitializationCommon
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x34 : (Scope, ParametersHolder) -> StartupInitializationCommon {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartupInitializationCommon =
        StartupInitializationCommon(
            context = scope.get(),
            eventBusReplayHandler = scope.get(),
            applicationInstallationId = scope.get(),
            tmoNotificationManager = scope.get(),
            tmoNotificationBusEventListener = scope.get(),
        )
}
