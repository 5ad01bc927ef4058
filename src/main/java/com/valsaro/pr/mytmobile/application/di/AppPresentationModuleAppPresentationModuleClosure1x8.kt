/*
 * Koin definition body for AppointmentOptionsViewModel. Its two constructor arguments are resolved
 * from the scope in declaration order, and each takes its type from its parameter.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x8 :
    Function2<Scope, ParametersHolder, AppointmentOptionsViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentOptionsViewModel =
        AppointmentOptionsViewModel(scope.get(), scope.get())
}
