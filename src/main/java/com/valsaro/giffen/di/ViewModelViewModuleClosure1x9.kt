/*
 * Builds an AccountStartViewModel for Koin from three dependencies resolved by type in the given
 * scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.networkpassport.account.start.AccountStartViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x9 : Function2<Scope, ParametersHolder, AccountStartViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AccountStartViewModel {
        // Nothing is read from parameters, so callers need not pass any values when requesting
        // this ViewModel.
        return AccountStartViewModel(
            scope.get<Json>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<AEMRepository>()
        )
    }
}
