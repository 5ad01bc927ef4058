/*
 * Builds an ErrorWiFiViewModel for Koin, wiring in the scope's SimSwapRepository and leaving the
 * ParametersHolder unused.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ErrorWiFiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x8 :
    Function2<Scope, ParametersHolder, ErrorWiFiViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ErrorWiFiViewModel {
        // If SimSwapRepository cannot be resolved, scope.get throws and no view model is created.
        return ErrorWiFiViewModel(
            scope.get<SimSwapRepository>()
        )
    }
}
