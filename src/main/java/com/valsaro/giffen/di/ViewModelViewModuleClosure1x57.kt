/*
 * Builds an UnlockCheckViewModel for Koin from three dependencies resolved from the scope and two
 * callbacks that the caller supplies.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassredesign.availability.unlock.UnlockCheckViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x57 : (Scope, ParametersHolder) -> UnlockCheckViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnlockCheckViewModel {
        // Both parameters are zero-argument functions, read by index 0 and 1, so their meaning
        // rests only on the order the caller passes them in; reversing them would not be caught
        // here.
        return UnlockCheckViewModel(
            scope.get<AEMRepository>(),
            scope.get<NotificationWorkerRepository>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            parameters.elementAt(0, Function0::class),
            parameters.elementAt(1, Function0::class)
        )
    }
}
