/*
 * Koin definition function that creates a FindSimCardNumberViewModel, supplying the
 * SimSwapRepository resolved from the calling scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.FindSimCardNumberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x16 :
    (Scope, ParametersHolder) -> FindSimCardNumberViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FindSimCardNumberViewModel {

        // Caller parameters are not read, and an unregistered SimSwapRepository makes scope.get
        // throw, so this view model cannot be built.
        return FindSimCardNumberViewModel(scope.get<SimSwapRepository>())
    }

}
