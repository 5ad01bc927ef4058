/*
 * Builds LoginManager for Koin by resolving json, eventBus, asdk and authMode from the scope by
 * their declared types; call parameters are ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x37 : (Scope, ParametersHolder) -> LoginManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginManager =
        LoginManager(
            json = scope.get(),
            eventBus = scope.get(),
            asdk = scope.get(),
            authMode = scope.get(),
        )
}
