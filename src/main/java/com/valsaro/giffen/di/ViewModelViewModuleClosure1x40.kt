/*
 * Builds the networkpassport samsung SamsungDownloadViewModel from AEMRepository and
 * AnalyticsNetworkPassUseCase in the Koin scope. No caller parameters are read, and the import
 * picks this class over the switch_ one with the same name.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.instruction.networkpassport.samsung.SamsungDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x40 : Function2<Scope, ParametersHolder, SamsungDownloadViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SamsungDownloadViewModel =
    SamsungDownloadViewModel(
      scope.get<AEMRepository>(),
      scope.get<AnalyticsNetworkPassUseCase>()
    )
}
