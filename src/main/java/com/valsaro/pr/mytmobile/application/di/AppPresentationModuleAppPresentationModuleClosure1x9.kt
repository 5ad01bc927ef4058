/*
 * Builds a SelectTimeViewModel for Koin from one dependency resolved from the scope. The
 * parameters holder passed at injection time is never read.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x9 :
    Function2<Scope, ParametersHolder, SelectTimeViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SelectTimeViewModel =
        SelectTimeViewModel(scope.get())
}
