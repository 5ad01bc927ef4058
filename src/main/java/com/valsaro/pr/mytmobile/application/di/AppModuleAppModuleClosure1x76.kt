/*
 * Supplies a GetAppointmentOptionsUseCase to Koin using the RepCallbackRepository from the scope,
 * and does not use caller parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetAppointmentOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x76 : Function2<Scope, ParametersHolder, GetAppointmentOptionsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetAppointmentOptionsUseCase {
        // This is the same RepCallbackRepository lookup made by closures 1x75, 1x77, 1x78 and
        // 1x79.
        return GetAppointmentOptionsUseCase(
                scope.get<RepCallbackRepository>()
        ) }
}
