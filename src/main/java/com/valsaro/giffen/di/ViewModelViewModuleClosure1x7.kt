/*
 * Builds a NetworkPassportBusinessInfoViewModel for Koin as a function from a Scope and a
 * ParametersHolder. Each call looks up five dependencies by type in the given scope and takes one
 * callback from the caller's parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportBusinessInfoViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x7 : Function2<Scope, ParametersHolder, NetworkPassportBusinessInfoViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NetworkPassportBusinessInfoViewModel {
        // Arguments are positional, so their order must match the constructor. The last argument
        // is the caller's first parameter, read as a Function2, so the call site must pass it
        // first.
        return NetworkPassportBusinessInfoViewModel(
            scope.get<Json>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<AEMRepository>(),
            scope.get<DABRepository>(),
            scope.get<ProspectFactRepository>(),
            parameters.elementAt(0, Function2::class)
        )
    }
}
