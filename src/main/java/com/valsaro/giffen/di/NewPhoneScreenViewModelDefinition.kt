/*
 * Builds NewPhoneScreenViewModel for Koin from the AEM repository and analytics use case in the
 * scope. Its one caller parameter, the shop-and-switch navigation callback, must be passed first.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.ui.switching.welcome.NewPhoneScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewPhoneScreenViewModelDefinition : Function2<Scope, ParametersHolder, NewPhoneScreenViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): NewPhoneScreenViewModel {
        return NewPhoneScreenViewModel(
            aemRepository = viewModel.get<AEMRepository>(),
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
            navigateToShopAndSwitchScreen = parameters.component1(),
        )
    }
}
