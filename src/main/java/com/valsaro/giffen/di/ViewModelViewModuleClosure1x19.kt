/*
 * Creates a CompatibilityPSimViewModel from two dependencies resolved from the scope and one
 * callback passed by the caller. Its Function2 shape, taking a Scope and a ParametersHolder, lets
 * Koin call it as a definition lambda.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityPSimViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x19: Function2<Scope, ParametersHolder, CompatibilityPSimViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CompatibilityPSimViewModel {
        // Only position 0 is read, and it must hold a one-argument callback.
        return CompatibilityPSimViewModel(
            aemRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            navigateTo = parameters.elementAt(0, Function1::class)
        )
    }
}
