/*
 * Supplies GetJwkTokenUseCase by wrapping LoginManager and returning its token through
 * getJwtToken.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.core.common.customer.GetJwkTokenUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x32 : Function2<Scope, ParametersHolder, GetJwkTokenUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetJwkTokenUseCase = object : GetJwkTokenUseCase {
        override fun invoke(): String? {
            // Unlike the other LoginManager adapters here, this result is nullable, so callers
            // must handle a null token; the manager is resolved from the scope on each call.
            return scope.get<LoginManager>().getJwtToken()
        }
    }
}
