/*
 * Produces a GetScheduleCallUseCase for Koin from the scope's RepCallbackRepository, and does not
 * read the ParametersHolder.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetScheduleCallUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x77 : Function2<Scope, ParametersHolder, GetScheduleCallUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetScheduleCallUseCase {
        // If the repository lookup fails, the failure propagates out of invoke and no use case is
        // returned.
        return GetScheduleCallUseCase(
                scope.get<RepCallbackRepository>()
        ) }
}
