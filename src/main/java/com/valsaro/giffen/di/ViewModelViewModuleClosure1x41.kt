/*
 * Builds a SamsungSwitchViewModel for Koin from the AEM repository and the eSIM instruction
 * analytics use case, both taken from the calling scope; it reads no call-site parameters, so any
 * passed are ignored.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungSwitchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x41 : (Scope, ParametersHolder) -> SamsungSwitchViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SamsungSwitchViewModel =
    SamsungSwitchViewModel(
      aemRepository = scope.get<AEMRepository>(),
      analyticsUseCase = scope.get<AnalyticsESIMInstructionUseCase>()
    )
}
