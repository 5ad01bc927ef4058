/*
 * Builds a PhoneLockedScreenViewModel for Koin from the AEM repository and the network pass
 * analytics use case in the scope, plus one callback supplied by the caller.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass the compare-network action as a parameter, because resolving this view model
 * with no parameters fails when index 0 is read.
 */
internal object ViewModelViewModuleClosure1x49 :
    (Scope, ParametersHolder) -> PhoneLockedScreenViewModel {
  /**
   * Exactly one parameter is read, the no-argument compare-network action at index 0; extra
   * parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneLockedScreenViewModel =
    PhoneLockedScreenViewModel(
      aemRepository = scope.get<AEMRepository>(),
      analyticsUseCase = scope.get<AnalyticsNetworkPassUseCase>(),
      onCompareNetwork = parameters.elementAt(0, Function0::class)
    )
}
