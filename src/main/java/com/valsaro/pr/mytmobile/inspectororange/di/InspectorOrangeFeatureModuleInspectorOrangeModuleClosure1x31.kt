/*
 * Creates an EnterDeviceIMEIViewModel for Koin, built on the SimSwapRepository that the supplied
 * scope resolves.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.common.EnterDeviceIMEIViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x31 : (Scope, ParametersHolder) -> EnterDeviceIMEIViewModel {
    /**
     * Each call yields a new view model, and nothing is read from the parameters holder.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterDeviceIMEIViewModel =
        EnterDeviceIMEIViewModel(scope.get<SimSwapRepository>())
}
