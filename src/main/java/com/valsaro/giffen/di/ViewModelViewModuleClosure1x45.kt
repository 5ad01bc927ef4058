/*
 * Builds a ScorecardViewModel for Koin from seven scope-resolved dependencies, two caller-supplied
 * callbacks and one value read straight from BaseEnvironment. The trial MSISDN comes from a static
 * environment property rather than from the Koin graph, so it cannot be swapped through module
 * definitions.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x45 : (Scope, ParametersHolder) -> ScorecardViewModel {
  /**
   * Index 0 must be the no-argument switching-flow navigation and index 1 the one-argument survey
   * action. Fewer than two parameters makes construction fail.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ScorecardViewModel =
    ScorecardViewModel(
      dabRepository = scope.get<DABRepository>(),
      aemRepository = scope.get<AEMRepository>(),
      configRepository = scope.get<ConfigRepository>(),
      analyticsNetworkPassUseCase = scope.get<AnalyticsNetworkPassUseCase>(),
      json = scope.get<Json>(),
      prospectFactRepository = scope.get<ProspectFactRepository>(),
      networkPassportRepository = scope.get<NetworkPassportRepository>(),
      navSwitchingFlow = parameters.elementAt(0, Function0::class),
      scorecardSurveyAction = parameters.elementAt(1, Function1::class),
      debugTestTrialMsisdn = BaseEnvironment.debugTestTrialMsisdn
    )
}
