/*
 * Assembles a PlanViewModel for Koin from five dependencies resolved from the scope and two values
 * the caller supplies in order.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.switching.plan.PlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x20 : Function2<Scope, ParametersHolder, PlanViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlanViewModel {
        // The hub callback is read from position 0 and the source string from position 1. Listing
        // heimdallRepository after them changes nothing, because named arguments bind by name.
        return PlanViewModel(
            dabRepository = scope.get(),
            aemRepository = scope.get(),
            prospectFactRepository = scope.get(),
            lineInfoRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            navigateToHub = parameters.elementAt(0, Function0::class),
            previousPageSource = parameters.elementAt(1, String::class),
            heimdallRepository = scope.get(),
        )
    }
}
