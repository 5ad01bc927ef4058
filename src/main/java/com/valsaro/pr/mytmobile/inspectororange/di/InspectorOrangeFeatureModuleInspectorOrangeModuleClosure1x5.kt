/*
 * Supplies Koin with a NewCurrentDeviceViewModel, wiring in the SimSwapRepository resolved from
 * the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.NewCurrentDeviceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x5 : (Scope, ParametersHolder) -> NewCurrentDeviceViewModel {
    /**
     * The parameters holder is ignored, and a scope without a SimSwapRepository makes Koin's get
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewCurrentDeviceViewModel =
        NewCurrentDeviceViewModel(scope.get<SimSwapRepository>())
}
