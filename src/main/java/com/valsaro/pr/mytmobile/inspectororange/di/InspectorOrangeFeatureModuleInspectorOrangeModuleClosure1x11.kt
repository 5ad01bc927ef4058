/*
 * Koin definition function that creates a DownloadProfileWaysViewModel with the SimSwapRepository
 * resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.DownloadProfileWaysViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x11 :
    (Scope, ParametersHolder) -> DownloadProfileWaysViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DownloadProfileWaysViewModel {

        // scope.get throws when SimSwapRepository has no definition, so the repository definition
        // must be loaded with this one, and parameters are not read.
        return DownloadProfileWaysViewModel(scope.get<SimSwapRepository>())
    }

}
