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
     * The caller must supply parameters in this order: currentGiffenFlow, orderNumber,
     * invitationCode. Their types are inferred from the constructor, so a mismatched or
     * missing value throws when the view model is created.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): GiffenAppViewModel {
        return GiffenAppViewModel(
            analyticsNetworkPassUseCase = viewModel.get<AnalyticsNetworkPassUseCase>(),
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
            giffenAppUpdateRepository = viewModel.get<GiffenAppUpdateRepository>(),
            currentGiffenFlow = parameters.component1(),
            orderNumber = parameters.component2(),
            invitationCode = parameters.component3(),
            heimdallRepository = viewModel.get<HeimdallRepository>(),
        )
    }
}
