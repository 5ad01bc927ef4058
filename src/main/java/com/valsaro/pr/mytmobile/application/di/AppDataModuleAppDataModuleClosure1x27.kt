/*
 * Binds GetMsisdnUseCase to an anonymous implementation that reads the MSISDN from LoginManager.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x27 : Function2<Scope, ParametersHolder, GetMsisdnUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMsisdnUseCase =
        object : GetMsisdnUseCase {
            // LoginManager is resolved on every call, not when the use case is built, so each call
            // gets whatever instance the scope returns at that moment.
            override fun invoke(): String = scope.get<LoginManager>().getMsisdn()
        }
}
