/*
 * Koin definition function that creates a PSimConfirmationViewModel, handing it the
 * SimSwapRepository resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.PSimConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x20 :
    (Scope, ParametersHolder) -> PSimConfirmationViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PSimConfirmationViewModel {

        // Injection parameters are ignored, and scope.get throws if no SimSwapRepository
        // definition exists in the loaded modules.
        return PSimConfirmationViewModel(scope.get<SimSwapRepository>())
    }

}
