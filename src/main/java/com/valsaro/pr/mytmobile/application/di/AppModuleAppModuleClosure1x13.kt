/*
 * Koin definition that builds a DeeplinkManager from twelve dependencies, each resolved from the
 * Koin scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x13 : (Scope, ParametersHolder) -> DeeplinkManager {
    override fun invoke(scope: Scope, it: ParametersHolder): DeeplinkManager {
        // Each positional get() resolves by the type of the constructor parameter in its position,
        // and resolution fails if no definition for that type is declared.
        return DeeplinkManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
