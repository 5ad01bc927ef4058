/*
 * Produces a WhichWatchToActivateViewModel for Koin, giving it the SimSwapRepository resolved from
 * the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x30 : (Scope, ParametersHolder) -> WhichWatchToActivateViewModel {
    /**
     * The parameters holder is ignored, and Koin's get throws when the scope has no
     * SimSwapRepository definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WhichWatchToActivateViewModel =
        WhichWatchToActivateViewModel(scope.get<SimSwapRepository>())
}
