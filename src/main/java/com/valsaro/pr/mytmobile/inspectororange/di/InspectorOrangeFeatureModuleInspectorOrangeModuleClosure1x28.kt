/*
 * Supplies Koin with an ErrorFragmentViewModel constructed around the SimSwapRepository found in
 * the given scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.common.ErrorFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x28 : (Scope, ParametersHolder) -> ErrorFragmentViewModel {
    /**
     * The parameters are unused; if the scope has no SimSwapRepository, Koin's get throws instead
     * of returning.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorFragmentViewModel =
        ErrorFragmentViewModel(scope.get<SimSwapRepository>())
}
