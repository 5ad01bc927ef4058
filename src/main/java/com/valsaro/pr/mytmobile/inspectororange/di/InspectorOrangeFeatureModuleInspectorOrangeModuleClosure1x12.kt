/*
 * Koin definition function that creates an InsertSIMInfoViewModel backed by the SimSwapRepository
 * resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.InsertSIMInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x12 :
    (Scope, ParametersHolder) -> InsertSIMInfoViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): InsertSIMInfoViewModel {

        // The parameters holder is ignored, and a missing SimSwapRepository definition makes
        // scope.get throw before construction.
        return InsertSIMInfoViewModel(scope.get<SimSwapRepository>())
    }

}
