/*
 * Builds a CompatibilityCheckViewModel when Koin runs this object as a definition. Repositories
 * and the analytics use case are resolved from the scope, and the two navigation callbacks come
 * from the caller's positional parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityCheckViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x18: Function2<Scope, ParametersHolder, CompatibilityCheckViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): CompatibilityCheckViewModel {
        // The caller must pass the one-argument plan callback first and the no-argument pSIM
        // callback second, because only the indices decide which value fills which slot.
        return CompatibilityCheckViewModel(
            aemRepository = scope.get(),
            navigateToPlanPage = parameters.elementAt(0, Function1::class),
            navigateToPSimPage = parameters.elementAt(1, Function0::class),
            esimRepository = scope.get(),
            analyticsSwitchingUseCase = scope.get(),
            notificationWorkerRepository = scope.get(),
            accessibilityRepository = scope.get()
        )
    }
}
