/*
 * Registers the AuthTokenManager produced by TokenManagerFactory, so Koin consumers receive the
 * factory's token service.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManager
import com.valsaro.pr.network.apigee.tokenservice.TokenManagerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x4 : Function2<Scope, ParametersHolder, AuthTokenManager> {
    /**
     * The instance comes from the factory, not from the scope, so Koin neither builds it nor
     * injects its dependencies.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthTokenManager =
        TokenManagerFactory.getAuthTokenService()
}
