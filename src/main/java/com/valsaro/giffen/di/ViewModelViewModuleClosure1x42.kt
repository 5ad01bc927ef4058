/*
 * Builds a SecondaryLineSetupViewModel for Koin from five scope-resolved dependencies and two
 * values the caller must supply. The scope provides the DAB and line info repositories, the Json
 * instance, the AEM repository and switching analytics.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.ui.secondaryline.SecondaryLineSetupViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x42 : (Scope, ParametersHolder) -> SecondaryLineSetupViewModel {
  /**
   * Parameter order is fixed: index 0 is the one-argument compatibility navigation action and
   * index 1 the order number String. Passing fewer than two parameters makes construction fail.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SecondaryLineSetupViewModel =
    SecondaryLineSetupViewModel(
      dABRepository = scope.get<DABRepository>(),
      lineInfoRepository = scope.get<LineInfoRepository>(),
      json = scope.get<Json>(),
      aemRepository = scope.get<AEMRepository>(),
      analyticsSwitchingUseCase = scope.get<AnalyticsSwitchingUseCase>(),
      navigateToSecondaryLineCompatibilityAction = parameters.elementAt(0, Function1::class),
      orderNumber = parameters.elementAt(1, String::class)
    )
}
