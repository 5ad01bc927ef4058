/*
 * Koin definition function that creates a DownloadProfileForOtherDeviceViewModel, handing it the
 * SimSwapRepository resolved from the scope it is invoked in.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.DownloadProfileForOtherDeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x10 :
    (Scope, ParametersHolder) -> DownloadProfileForOtherDeviceViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DownloadProfileForOtherDeviceViewModel {

        // Resolution of SimSwapRepository must succeed first, otherwise scope.get throws and no
        // view model is built, and injection parameters go unused.
        return DownloadProfileForOtherDeviceViewModel(scope.get<SimSwapRepository>())
    }

}
