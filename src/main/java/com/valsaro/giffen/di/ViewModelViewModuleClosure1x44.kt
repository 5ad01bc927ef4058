package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.secondaryline.SecondaryLineActivateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for SecondaryLineActivateViewModel.
 */
internal object ViewModelViewModuleClosure1x44 :
    (Scope, ParametersHolder) -> SecondaryLineActivateViewModel {
  /**
   * Expects the no-argument activate-eSIM-line action, then the order number then the invitation
   * code; both are Strings, so a reversed order still resolves but swaps them.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SecondaryLineActivateViewModel =
    SecondaryLineActivateViewModel(
      aemRepository = scope.get<AEMRepository>(),
      dabRepository = scope.get<DABRepository>(),
      prospectFactRepository = scope.get<ProspectFactRepository>(),
      lineInfoRepository = scope.get<LineInfoRepository>(),
      esimRepository = scope.get<EsimRepository>(),
      analyticsSwitchingUseCase = scope.get<AnalyticsSwitchingUseCase>(),
      navigateToActivateESimLineAction = parameters.elementAt(0, Function0::class),
      orderNumber = parameters.elementAt(1, String::class),
      invitationCode = parameters.elementAt(2, String::class)
    )
}
