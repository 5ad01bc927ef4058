/*
 * Builds an IsThisTheDeviceViewModel for Koin by looking up the SimSwapRepository in the given
 * scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.IsThisTheDeviceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x4 : (Scope, ParametersHolder) -> IsThisTheDeviceViewModel {
    /**
     * The parameters argument is unused; the repository from the scope is the only input.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsThisTheDeviceViewModel =
        IsThisTheDeviceViewModel(scope.get<SimSwapRepository>())
}
