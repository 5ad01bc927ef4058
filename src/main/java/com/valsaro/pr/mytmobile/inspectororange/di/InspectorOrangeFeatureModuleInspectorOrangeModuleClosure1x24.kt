/*
 * Creates a BarcodeScannerViewModel for Koin, wiring in the SimSwapRepository taken from the scope
 * passed to invoke.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x24 : (Scope, ParametersHolder) -> BarcodeScannerViewModel {
    /**
     * The object holds no state, so one instance serves every call; the parameters argument is
     * never used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BarcodeScannerViewModel =
        BarcodeScannerViewModel(scope.get<SimSwapRepository>())
}
