/*
 * Produces a WatchActivationConfirmationViewModel for Koin, giving it the SimSwapRepository
 * resolved from whatever scope the call arrives with.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WatchActivationConfirmationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x25 : (Scope, ParametersHolder) -> WatchActivationConfirmationViewModel {
    /**
     * Nothing from the parameters holder reaches the view model; only the repository looked up in
     * the scope does.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WatchActivationConfirmationViewModel =
        WatchActivationConfirmationViewModel(scope.get<SimSwapRepository>())
}
