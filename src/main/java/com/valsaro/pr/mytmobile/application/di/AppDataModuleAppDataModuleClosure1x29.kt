/*
 * Supplies GetFirstNameUseCase as an anonymous object that forwards each call to
 * LoginManager.getFirstName.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.core.common.customer.GetFirstNameUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x29 : Function2<Scope, ParametersHolder, GetFirstNameUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetFirstNameUseCase = object : GetFirstNameUseCase {
        override fun invoke(): String {
            // Because the LoginManager lookup is deferred to call time, the use case can be
            // created before LoginManager is needed, and it keeps a reference to the scope that
            // created it.
            return scope.get<LoginManager>().getFirstName()
        }
    }
}
