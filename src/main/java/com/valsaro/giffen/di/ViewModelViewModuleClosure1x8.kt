/*
 * Builds an AccountSubmitViewModel for Koin as a function from a Scope and a ParametersHolder.
 * Each call resolves nine repositories and use cases by type from the scope and takes two
 * no-argument callbacks from the caller's parameters.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.tmoanalytics.TmoAnalyticsRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.FingerPrintRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassport.account.submit.AccountSubmitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so this one instance can serve every creation request.
 */
internal object ViewModelViewModuleClosure1x8 : Function2<Scope, ParametersHolder, AccountSubmitViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AccountSubmitViewModel {
        // Scope lookups go only by type, but the two Function0 values are read by index. The
        // caller must pass them in the order the constructor expects: swapping them would still
        // compile and would silently swap the callbacks.
        return AccountSubmitViewModel(
            scope.get<TmoAnalyticsRepository>(),
            scope.get<ProspectFactRepository>(),
            scope.get<AEMRepository>(),
            scope.get<FingerPrintRepository>(),
            scope.get<NetworkPassportRepository>(),
            scope.get<DABRepository>(),
            scope.get<EsimRepository>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<NotificationWorkerRepository>(),
            parameters.elementAt(0, Function0::class),
            parameters.elementAt(1, Function0::class)
        )
    }
}
