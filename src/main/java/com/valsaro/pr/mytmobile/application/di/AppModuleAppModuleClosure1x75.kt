/*
 * Wires a GetListAppointmentsUseCase to the scope's RepCallbackRepository for Koin, and ignores
 * any parameters passed in.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetListAppointmentsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x75 : Function2<Scope, ParametersHolder, GetListAppointmentsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetListAppointmentsUseCase {
        // The repository is looked up when invoke runs, so it must already be resolvable from this
        // scope when the use case is requested.
        return GetListAppointmentsUseCase(
                scope.get<RepCallbackRepository>()
        ) }
}
