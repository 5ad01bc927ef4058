/*
 * Builds the networkpassport pixel PixelDownloadViewModel by resolving AEMRepository and
 * AnalyticsNetworkPassUseCase from the Koin scope. It reads no caller parameters, and its import
 * separates it from the switch_ class of the same name.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.instruction.networkpassport.pixel.PixelDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x38 : Function2<Scope, ParametersHolder, PixelDownloadViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PixelDownloadViewModel =
    PixelDownloadViewModel(
      scope.get<AEMRepository>(),
      scope.get<AnalyticsNetworkPassUseCase>()
    )
}
