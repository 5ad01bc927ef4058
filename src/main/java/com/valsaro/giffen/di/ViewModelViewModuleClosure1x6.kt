/*
 * Builds a NetworkPassportPersonalInfoViewModel for Koin by resolving Json, analytics, AEM, DAB
 * and prospect-fact dependencies from the scope and adding one function that the caller supplies.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportPersonalInfoViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x6 : (Scope, ParametersHolder) -> NetworkPassportPersonalInfoViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkPassportPersonalInfoViewModel {
        // Json is the first constructor argument here, unlike the neighbouring factories. The one
        // value from the parameters, at index 0, must be a two-argument function.
        return NetworkPassportPersonalInfoViewModel(
            scope.get<Json>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<AEMRepository>(),
            scope.get<DABRepository>(),
            scope.get<ProspectFactRepository>(),
            parameters.elementAt(0, Function2::class)
        )
    }
}
