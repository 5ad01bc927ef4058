/*
 * Builds ProfileLineSelectionViewModel from a repository and an error handler, both resolved from
 * the Koin scope by parameter type.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.pr.mytmobile.profile.ui.ProfileLineSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x3 : (Scope, ParametersHolder) -> ProfileLineSelectionViewModel {
    /**
     * A new view model is built on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileLineSelectionViewModel =
        ProfileLineSelectionViewModel(
            repository = scope.get(),
            errorHandler = scope.get(),
        )
}
