/*
 * Koin definition that builds a ConnectionSdkManager from four dependencies resolved from the
 * scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x19 : (Scope, ParametersHolder) -> ConnectionSdkManager {
    override fun invoke(scope: Scope, it: ParametersHolder): ConnectionSdkManager {
        // Each get() is resolved by the type of its named parameter, so the matching definitions
        // must already be declared in the Koin graph.
        return ConnectionSdkManager(
            context = scope.get(),
            accessTokenManager = scope.get(),
            authMode = scope.get(),
            datRepository = scope.get()
        )
    }
}
