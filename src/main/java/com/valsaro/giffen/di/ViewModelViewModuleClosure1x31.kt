/*
 * Builds an ActivateESimViewModel from six dependencies resolved in the Koin scope and two
 * callbacks the caller passes. Its Scope-and-ParametersHolder signature matches Koin's definition
 * function type.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.instruction.ActivateESimViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x31 : Function2<Scope, ParametersHolder, ActivateESimViewModel> {
  /**
   * Both callbacks are Function0 values read by position, and their generic types are erased at
   * runtime. The caller must pass them in constructor order, because swapped arguments raise no
   * type error.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ActivateESimViewModel =
    ActivateESimViewModel(
      scope.get<Json>(),
      scope.get<AEMRepository>(),
      scope.get<DABRepository>(),
      scope.get<ProspectFactRepository>(),
      scope.get<LineInfoRepository>(),
      scope.get<AnalyticsESIMInstructionUseCase>(),
      parameters.elementAt(0, Function0::class),
      parameters.elementAt(1, Function0::class)
    )
}
