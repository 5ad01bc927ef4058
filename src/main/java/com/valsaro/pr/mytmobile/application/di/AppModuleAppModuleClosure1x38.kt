/*
 * Supplies Koin with a NetworkTokenManager created through its no-argument constructor; neither
 * the scope nor the parameters are consulted.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x38 : (Scope, ParametersHolder) -> NetworkTokenManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkTokenManager =
        NetworkTokenManager()
}
