/*
 * Builds AutoPayLandingViewModel for Koin, taking the AEM and line-info repositories and the
 * analytics use case from the scope, and two navigation callbacks from the caller.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.ui.switching.payment.AutoPayLandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI definition for AutoPayLandingViewModel
 */
internal object AutoPayLandingViewModelDefinition :
    Function2<Scope, ParametersHolder, AutoPayLandingViewModel> {
    /**
     * The parameter order is fixed: the select-payment-method callback comes first and the
     * auto-pay-details callback second. componentN throws if a value is missing.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): AutoPayLandingViewModel =
        AutoPayLandingViewModel(
            aemRepository = viewModel.get<AEMRepository>(),
            lineInfoRepository = viewModel.get<LineInfoRepository>(),
            navigateToSelectPaymentMethodScreen = parameters.component1(),
            navigateToAutoPayDetailsScreen = parameters.component2(),
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
        )
}
