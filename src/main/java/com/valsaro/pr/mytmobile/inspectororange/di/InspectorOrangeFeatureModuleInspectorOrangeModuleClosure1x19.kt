/*
 * Koin definition function that creates a HavePhysicalSIMViewModel with the SimSwapRepository
 * resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.HavePhysicalSIMViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x19 :
    (Scope, ParametersHolder) -> HavePhysicalSIMViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): HavePhysicalSIMViewModel {

        // scope.get throws when SimSwapRepository is unregistered, and the parameters holder
        // passed by the caller is never read here.
        return HavePhysicalSIMViewModel(scope.get<SimSwapRepository>())
    }

}
