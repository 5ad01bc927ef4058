/*
 * Builds ProfileBlockingDetailsViewModel with a repository and an error handler, each resolved
 * from the Koin scope by the type its parameter declares.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.pr.mytmobile.profile.ui.blocking.ProfileBlockingDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x8 :
    (Scope, ParametersHolder) -> ProfileBlockingDetailsViewModel {
    /**
     * A fresh view model comes back on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileBlockingDetailsViewModel =
        ProfileBlockingDetailsViewModel(
            repository = scope.get(),
            errorHandler = scope.get(),
        )
}
