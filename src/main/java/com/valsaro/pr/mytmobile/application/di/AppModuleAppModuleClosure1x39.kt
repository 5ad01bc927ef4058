/*
 * Builds AccessTokenInfoManager for Koin from four positional scope lookups, each typed by the
 * matching constructor parameter, so their order follows the constructor's.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x39 : (Scope, ParametersHolder) -> AccessTokenInfoManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessTokenInfoManager =
        AccessTokenInfoManager(scope.get(), scope.get(), scope.get(), scope.get())
}
