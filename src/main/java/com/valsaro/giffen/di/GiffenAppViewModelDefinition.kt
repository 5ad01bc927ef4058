package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.update.GiffenAppUpdateRepository
import com.valsaro.giffen.ui.GiffenAppViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition object for GiffenAppViewModel merges three Koin-resolved singletons with three
 * values the caller supplies.
 */
internal object GiffenAppViewModelDefinition : Function2<Scope, ParametersHolder, GiffenAppViewModel> {
    /**
     * The caller must supply parameters in this order: authId, recheckAuthIntervalMs,
     * chocolateEncodedPublicKey. Their types are inferred from the constructor, so a mismatched or
     * missing value throws when the view model is created.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): GiffenAppViewModel {
        return GiffenAppViewModel(
            anpuc = viewModel.get<AnalyticsNetworkPassUseCase>(),
            asuc = viewModel.get<AnalyticsSwitchingUseCase>(),
            authRepo = viewModel.get<GiffenAppUpdateRepository>(),
            authId = parameters.component1(),
            recheckAuthIntervalMs = parameters.component2(),
            chocolateEncodedPublicKey = parameters.component3(),
            hmdl = viewModel.get<HeimdallRepository>(),
        )
    }
}
