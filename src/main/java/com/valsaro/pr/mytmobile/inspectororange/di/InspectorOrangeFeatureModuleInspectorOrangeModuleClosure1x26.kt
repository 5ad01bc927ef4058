/*
 * Builds a WatchReviewViewModel for Koin, passing in the SimSwapRepository that the given scope
 * resolves.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WatchReviewViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x26 : (Scope, ParametersHolder) -> WatchReviewViewModel {
    /**
     * The parameters argument is ignored, and a missing SimSwapRepository definition makes Koin's
     * get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WatchReviewViewModel =
        WatchReviewViewModel(scope.get<SimSwapRepository>())
}
