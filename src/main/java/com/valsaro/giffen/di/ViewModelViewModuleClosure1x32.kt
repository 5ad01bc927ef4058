/*
 * Creates a SwitchedViewModel by resolving six repositories and an analytics use case from the
 * Koin scope and taking one callback from the caller's parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.switched.SwitchedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x32 : Function2<Scope, ParametersHolder, SwitchedViewModel> {
  /**
   * Index 0 must hold a Function1. Koin's elementAt fails when fewer parameters were given, and
   * the callback's argument and return types are not checked at runtime.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SwitchedViewModel =
    SwitchedViewModel(
      scope.get<AEMRepository>(),
      scope.get<DABRepository>(),
      scope.get<ProspectFactRepository>(),
      scope.get<LineInfoRepository>(),
      scope.get<EsimRepository>(),
      scope.get<AnalyticsSwitchingUseCase>(),
      parameters.elementAt(0, Function1::class)
    )
}
