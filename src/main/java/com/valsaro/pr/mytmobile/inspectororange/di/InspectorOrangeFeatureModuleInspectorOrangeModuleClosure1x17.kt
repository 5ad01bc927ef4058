/*
 * Koin definition function that creates a HangTightViewModel using the SimSwapRepository resolved
 * from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.HangTightViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x17 :
    (Scope, ParametersHolder) -> HangTightViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): HangTightViewModel {

        // No injection parameters are consumed here, and scope.get throws when the repository
        // definition is absent from the loaded modules.
        return HangTightViewModel(scope.get<SimSwapRepository>())
    }

}
