/*
 * Creates an ESIMSwitchViewModel from EsimRepository and LineInfoRepository in the Koin scope,
 * plus one callback the caller passes.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.ui.instruction.switch_.ESIMSwitchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x35 : Function2<Scope, ParametersHolder, ESIMSwitchViewModel> {
  /**
   * Arguments are evaluated left to right, so a missing repository definition fails before the
   * parameter is read.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ESIMSwitchViewModel =
    ESIMSwitchViewModel(
      scope.get<EsimRepository>(),
      scope.get<LineInfoRepository>(),
      parameters.elementAt(0, Function0::class)
    )
}
