/*
 * Builds LoginManagerStateMachine for Koin from a single dependency resolved from the scope, its
 * type inferred from the constructor's first parameter.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x36 : (Scope, ParametersHolder) -> LoginManagerStateMachine {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginManagerStateMachine =
        LoginManagerStateMachine(
            scope.get()
        )
}
