/*
 * Koin definition body that builds ErrorNoInternetStartupViewModel from one scope-resolved
 * dependency, whose type is inferred from the constructor. The parameters holder is ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.error.network.ErrorNoInternetStartupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x6 :
    Function2<Scope, ParametersHolder, ErrorNoInternetStartupViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ErrorNoInternetStartupViewModel =
        ErrorNoInternetStartupViewModel(scope.get())
}
