/*
 * Creates an ActivationSummaryViewModel for Koin from the SimSwapRepository resolved in the
 * calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ActivationSummaryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x27 : (Scope, ParametersHolder) -> ActivationSummaryViewModel {
    /**
     * Every invocation returns a new view model, and the parameters holder plays no part in
     * building it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationSummaryViewModel =
        ActivationSummaryViewModel(scope.get<SimSwapRepository>())
}
