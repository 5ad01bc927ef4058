/*
 * Koin definition function that creates an EnterDeviceSIMViewModel, passing in the
 * SimSwapRepository resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.EnterDeviceSIMViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x13 :
    (Scope, ParametersHolder) -> EnterDeviceSIMViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): EnterDeviceSIMViewModel {

        // Only the repository is injected, and any parameters supplied by the caller are ignored,
        // while scope.get throws if none is registered.
        return EnterDeviceSIMViewModel(scope.get<SimSwapRepository>())
    }

}
