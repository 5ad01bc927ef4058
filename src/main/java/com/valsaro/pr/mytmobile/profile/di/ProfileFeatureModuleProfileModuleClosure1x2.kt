/*
 * Creates ProfileActivityViewModel, resolving its features use case from the Koin scope by the
 * constructor parameter's type.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.pr.mytmobile.profile.ProfileActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x2 : (Scope, ParametersHolder) -> ProfileActivityViewModel {
    /**
     * The lookup throws if the scope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileActivityViewModel =
        ProfileActivityViewModel(
            getFeaturesUseCase = scope.get()
        )
}
