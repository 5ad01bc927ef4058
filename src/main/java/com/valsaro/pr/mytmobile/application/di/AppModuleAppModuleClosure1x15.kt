/*
 * Koin definition that builds a NetworkManager from the single dependency resolved from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.network.NetworkManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x15 : (Scope, ParametersHolder) -> NetworkManager {
    override fun invoke(scope: Scope, it: ParametersHolder): NetworkManager {
        return NetworkManager(scope.get())
    }
}
