/*
 * Builds the ESimDownloadViewModel from the switch_ instruction package. The import, not the
 * simple name, decides which of the two classes with this name is created.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x34 : Function2<Scope, ParametersHolder, ESimDownloadViewModel> {
  /**
   * Three repositories resolved in the scope come first, followed by the caller's no-argument
   * callback from index 0.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ESimDownloadViewModel =
    ESimDownloadViewModel(
      scope.get<EsimRepository>(),
      scope.get<ProspectFactRepository>(),
      scope.get<AEMRepository>(),
      parameters.elementAt(0, Function0::class)
    )
}
