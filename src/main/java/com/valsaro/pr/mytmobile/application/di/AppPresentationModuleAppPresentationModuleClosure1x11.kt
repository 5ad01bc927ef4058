/*
 * Builds a CallUsViewModel for Koin and fills its one constructor argument from the scope.
 * Resolution throws at call time if the scope has no definition for that type.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x11 :
    Function2<Scope, ParametersHolder, CallUsViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CallUsViewModel = CallUsViewModel(scope.get())
}
