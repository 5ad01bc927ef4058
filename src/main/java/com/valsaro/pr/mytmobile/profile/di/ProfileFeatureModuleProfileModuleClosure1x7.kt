/*
 * Provides ProfileMarketingCommunicationEmailViewModel to Koin, wiring in a repository and an
 * error handler that the scope resolves from each constructor parameter's declared type.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.pr.mytmobile.profile.ui.marketingcommunication.ProfileMarketingCommunicationEmailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x7 :
    (Scope, ParametersHolder) -> ProfileMarketingCommunicationEmailViewModel {
    /**
     * Every call builds a separate view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileMarketingCommunicationEmailViewModel =
        ProfileMarketingCommunicationEmailViewModel(
            repository = scope.get(),
            errorHandler = scope.get(),
        )
}
