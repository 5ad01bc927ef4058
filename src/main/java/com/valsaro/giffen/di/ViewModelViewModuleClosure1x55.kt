/*
 * Builds a SwitchFullTermViewModel whose only dependency, an AEMRepository, comes from the Koin
 * scope; no parameters are read, so callers need not pass any.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.ui.switching.fullterm.SwitchFullTermViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x55 : (Scope, ParametersHolder) -> SwitchFullTermViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): SwitchFullTermViewModel {
        return SwitchFullTermViewModel(
            scope.get<AEMRepository>()
        )
    }
}
