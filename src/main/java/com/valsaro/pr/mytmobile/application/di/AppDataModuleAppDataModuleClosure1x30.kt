/*
 * Provides GetLastNameUseCase through an anonymous object that returns LoginManager's last name on
 * each invocation.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.core.common.customer.GetLastNameUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x30 : Function2<Scope, ParametersHolder, GetLastNameUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetLastNameUseCase = object : GetLastNameUseCase {
        override fun invoke(): String {
            // Resolution happens inside invoke, so both the Koin lookup and any missing-definition
            // error occur on each call, and the returned string is whatever LoginManager holds at
            // that moment.
            return scope.get<LoginManager>().getLastName()
        }
    }
}
