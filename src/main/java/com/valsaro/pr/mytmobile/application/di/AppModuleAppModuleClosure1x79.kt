/*
 * Builds a GetRepCallNowUseCase for Koin from the scope's RepCallbackRepository, and does not use
 * caller parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetRepCallNowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x79 : Function2<Scope, ParametersHolder, GetRepCallNowUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetRepCallNowUseCase {
        // AppModuleAppModuleClosure1x8 asks the scope for this same use case type when it creates
        // an ExternalDeeplinkHandler.
        return GetRepCallNowUseCase(
                scope.get<RepCallbackRepository>()
        ) }
}
