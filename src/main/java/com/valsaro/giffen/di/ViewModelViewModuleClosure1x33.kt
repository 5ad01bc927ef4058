/*
 * Builds the ESimDownloadViewModel from the networkpassport instruction package, which takes the
 * network-pass analytics use case. The class of the same name in the switch_ package, built by
 * ViewModelViewModuleClosure1x34, does not take it.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x33 : Function2<Scope, ParametersHolder, ESimDownloadViewModel> {
  /**
   * The only caller value is a no-argument callback at index 0. It is passed last to match the
   * constructor's order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ESimDownloadViewModel =
    ESimDownloadViewModel(
      scope.get<EsimRepository>(),
      scope.get<ProspectFactRepository>(),
      scope.get<AEMRepository>(),
      scope.get<AnalyticsNetworkPassUseCase>(),
      parameters.elementAt(0, Function0::class)
    )
}
