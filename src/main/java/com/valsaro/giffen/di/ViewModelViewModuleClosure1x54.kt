/*
 * Builds a CompleteViewModel for Koin from five repositories and use cases resolved from the scope
 * and one callback that the caller supplies.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassport.complete.CompleteViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x54 : (Scope, ParametersHolder) -> CompleteViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompleteViewModel {
        // The only value read from the parameters is a one-argument function at index 0, whereas
        // most of the neighbouring factories take zero-argument functions. A caller passing a
        // different function shape would not match this position.
        return CompleteViewModel(
            scope.get<AEMRepository>(),
            scope.get<ProspectFactRepository>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<EsimRepository>(),
            scope.get<NotificationWorkerRepository>(),
            parameters.elementAt(0, Function1::class)
        )
    }
}
