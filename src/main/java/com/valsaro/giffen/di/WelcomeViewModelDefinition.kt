/*
 * Builds WelcomeViewModel for Koin from the Json instance, the AEM and accessibility repositories
 * and the analytics use case in the scope, plus two caller parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.accessibility.AccessibilityRepository
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.ui.switching.welcome.WelcomeViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeViewModelDefinition : Function2<Scope, ParametersHolder, WelcomeViewModel> {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): WelcomeViewModel {
        // The compatibility-page callback must be passed first and the new-phone-screen callback
        // second. The constructor lists its arguments in a different order, which is harmless
        // because they are passed by name.
        return WelcomeViewModel(
            json = viewModel.get<Json>(),
            navigateToCompatibilityPage = parameters.component1(),
            navigateToNewPhoneScreen = parameters.component2(),
            aemRepository = viewModel.get<AEMRepository>(),
            analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(),
            accessibilityRepository = viewModel.get<AccessibilityRepository>(),
        )
    }
}
