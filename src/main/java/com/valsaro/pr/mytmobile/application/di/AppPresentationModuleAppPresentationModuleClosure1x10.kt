/*
 * Koin definition body for CallSuccessViewModel. Its one constructor dependency is resolved from
 * the scope, with the type inferred from the constructor parameter, and the injection parameters
 * go unused.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x10 :
    Function2<Scope, ParametersHolder, CallSuccessViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CallSuccessViewModel =
        CallSuccessViewModel(scope.get())
}
