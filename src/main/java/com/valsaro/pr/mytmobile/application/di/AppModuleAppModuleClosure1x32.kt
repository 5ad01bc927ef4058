/*
 * Builds the StartUpStateMachine for Koin, pairing one dependency resolved from the scope with a
 * coroutine scope created here instead of injected.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.mytmobile.startup.StartupStateMachineThreadPoolExecutor
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x32 : (Scope, ParametersHolder) -> StartUpStateMachine {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartUpStateMachine =
        StartUpStateMachine(
            scope.get(),
            CoroutineScopeBuilder
                .build(
                    name = "StartUp",
                    executorService = StartupStateMachineThreadPoolExecutor()
                )
        )
}
