/*
 * Koin definition function that creates a LearnAboutESimViewModel wired to the SimSwapRepository
 * resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.LearnAboutESimViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x15 :
    (Scope, ParametersHolder) -> LearnAboutESimViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LearnAboutESimViewModel {

        // scope.get throws if SimSwapRepository cannot be resolved, and any injection parameters
        // passed in are left unused here.
        return LearnAboutESimViewModel(scope.get<SimSwapRepository>())
    }

}
