/*
 * Provides GetBanUseCase as a thin adapter whose invoke returns the BAN held by LoginManager.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x28 : Function2<Scope, ParametersHolder, GetBanUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetBanUseCase = object : GetBanUseCase {
        override fun invoke(): String {
            // The lookup sits inside invoke, so the scope captured at creation is queried on each
            // call, and a missing LoginManager definition fails at call time rather than at
            // injection.
            return scope.get<LoginManager>().getBan()
        }
    }
}
