/*
 * Koin factory closure that builds a CheckWiFiViewModel with the SimSwapRepository resolved from
 * the scope it is given; passed parameters are ignored.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.CheckWiFiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x7 :
    Function2<Scope, ParametersHolder, CheckWiFiViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CheckWiFiViewModel {
        // Each call constructs a new view model, while the repository is whatever instance the
        // scope resolves.
        return CheckWiFiViewModel(
            scope.get<SimSwapRepository>()
        )
    }
}
