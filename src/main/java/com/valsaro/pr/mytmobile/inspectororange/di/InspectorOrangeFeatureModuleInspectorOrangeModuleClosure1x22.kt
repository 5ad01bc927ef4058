/*
 * Builds an ActivatePhysicalSimCardViewModel for Koin by looking up the SimSwapRepository in the
 * supplied scope and passing it in as the only constructor argument.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ActivatePhysicalSimCardViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x22 : (Scope, ParametersHolder) -> ActivatePhysicalSimCardViewModel {
    /**
     * Each call constructs a fresh view model; the parameters holder is not consulted at all.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivatePhysicalSimCardViewModel =
        ActivatePhysicalSimCardViewModel(scope.get<SimSwapRepository>())
}
