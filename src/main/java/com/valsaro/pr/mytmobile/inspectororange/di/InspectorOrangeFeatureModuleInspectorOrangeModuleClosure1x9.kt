/*
 * Koin definition function that builds an AlreadyInUseViewModel from the SimSwapRepository found
 * in the given scope and ignores any passed parameters.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.AlreadyInUseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x9 :
    Function2<Scope, ParametersHolder, AlreadyInUseViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AlreadyInUseViewModel {
        // A new view model comes back on every invocation, sharing whichever repository instance
        // the scope supplies.
        return AlreadyInUseViewModel(
            scope.get<SimSwapRepository>()
        )
    }
}
