/*
 * Produces a GetCancelCallUseCase for Koin from the RepCallbackRepository resolved in the scope,
 * and ignores caller parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetCancelCallUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x78 : Function2<Scope, ParametersHolder, GetCancelCallUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetCancelCallUseCase {
        // The repository is fetched on every call, so this object holds no state of its own.
        return GetCancelCallUseCase(
                scope.get<RepCallbackRepository>()
        ) }
}
