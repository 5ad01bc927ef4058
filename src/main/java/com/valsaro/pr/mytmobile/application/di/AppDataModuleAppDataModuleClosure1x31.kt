/*
 * Binds GetRoleUseCase to an adapter that reports the user role from LoginManager.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x31 : Function2<Scope, ParametersHolder, GetRoleUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetRoleUseCase = object : GetRoleUseCase {
        override fun invoke(): String {
            // The call goes to getUserRole, not getRole, and LoginManager is looked up in the
            // captured scope on every call rather than once.
            return scope.get<LoginManager>().getUserRole()
        }
    }
}
