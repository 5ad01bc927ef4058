/*
 * Koin definition function that creates a YouNeedPhysicalSimViewModel, injecting the
 * SimSwapRepository resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.YouNeedPhysicalSimViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x18 :
    (Scope, ParametersHolder) -> YouNeedPhysicalSimViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): YouNeedPhysicalSimViewModel {

        // Parameters from the caller are ignored, and scope.get throws if SimSwapRepository has no
        // definition in loaded modules.
        return YouNeedPhysicalSimViewModel(scope.get<SimSwapRepository>())
    }

}
