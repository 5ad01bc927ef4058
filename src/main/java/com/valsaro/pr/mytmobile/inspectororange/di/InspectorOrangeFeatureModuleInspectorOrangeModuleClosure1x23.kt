/*
 * Supplies Koin with an EnterDeviceEIDViewModel, built around the SimSwapRepository that the
 * calling scope resolves.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.common.EnterDeviceEIDViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x23 : (Scope, ParametersHolder) -> EnterDeviceEIDViewModel {
    /**
     * The parameters holder is ignored; a scope without a SimSwapRepository definition makes
     * Koin's get throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterDeviceEIDViewModel =
        EnterDeviceEIDViewModel(scope.get<SimSwapRepository>())
}
