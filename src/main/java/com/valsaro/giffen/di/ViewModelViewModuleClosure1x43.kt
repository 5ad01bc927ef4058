package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.ui.secondaryline.SecondaryLineCompatibilityViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for SecondaryLineCompatibilityViewModel, combining scope dependencies with three
 * positional parameters.
 */
internal object ViewModelViewModuleClosure1x43 :
    (Scope, ParametersHolder) -> SecondaryLineCompatibilityViewModel {
  /**
   * Parameter order is fixed: the activate action, then the order status response, then the
   * invitation code; both Strings share a type, so swapping them still builds but mixes values.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SecondaryLineCompatibilityViewModel =
    SecondaryLineCompatibilityViewModel(
      esimRepository = scope.get<EsimRepository>(),
      json = scope.get<Json>(),
      aemRepository = scope.get<AEMRepository>(),
      analyticsSwitchingUseCase = scope.get<AnalyticsSwitchingUseCase>(),
      navigateToSecondaryLineActivateAction = parameters.elementAt(0, Function0::class),
      orderStatusResponseStr = parameters.elementAt(1, String::class),
      invitationCode = parameters.elementAt(2, String::class)
    )
}
