/*
 * Builds a FindIMEINumberViewModel for Koin by resolving the SimSwapRepository from the scope and
 * passing it to the constructor.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.common.FindIMEINumberViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x29 : (Scope, ParametersHolder) -> FindIMEINumberViewModel {
    /**
     * The parameters holder is never read, so only the scope affects what gets built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FindIMEINumberViewModel =
        FindIMEINumberViewModel(scope.get<SimSwapRepository>())
}
