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
 * Koin factory for SecondaryLineActivateViewModel; LineInfoRepository is passed as
 * localLineRepository and AEMRepository as remoteAEM.
 */
internal object ViewModelViewModuleClosure1x44 :
    (Scope, ParametersHolder) -> SecondaryLineActivateViewModel {
  /**
   * Expects a no-argument onFinish, then local then remote msisdn; both are Strings, so a reversed
   * order still resolves but assigns each number to the other line.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SecondaryLineActivateViewModel =
    SecondaryLineActivateViewModel(
      remoteAEM = scope.get<AEMRepository>(),
      dabRepository = scope.get<DABRepository>(),
      prospectFactRepository = scope.get<ProspectFactRepository>(),
      localLineRepository = scope.get<LineInfoRepository>(),
      esimRepository = scope.get<EsimRepository>(),
      analyticsSwitchingUseCase = scope.get<AnalyticsSwitchingUseCase>(),
      onFinish = parameters.elementAt(0, Function0::class),
      localMSISDN = parameters.elementAt(1, String::class),
      remoteMSISDN = parameters.elementAt(2, String::class)
    )
}
