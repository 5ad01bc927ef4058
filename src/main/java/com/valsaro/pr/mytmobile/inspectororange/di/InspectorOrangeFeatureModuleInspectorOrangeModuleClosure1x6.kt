/*
 * Koin definition function that builds a WhichSIMCardToActivateViewModel on request, taking its
 * only dependency from the scope and never reading the ParametersHolder.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.WhichSIMCardToActivateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x6 :
    Function2<Scope, ParametersHolder, WhichSIMCardToActivateViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): WhichSIMCardToActivateViewModel {
        // scope.get throws if no SimSwapRepository definition is visible from this scope, so that
        // binding must be registered.
        return WhichSIMCardToActivateViewModel(
            scope.get<SimSwapRepository>()
        )
    }
}
