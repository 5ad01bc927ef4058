/*
 * Builds an IntroductionViewModel for Koin from four dependencies, the network passport, content,
 * analytics and notification worker repositories, all resolved from the scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassredesign.IntroductionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x56 : (Scope, ParametersHolder) -> IntroductionViewModel {
    /**
     * Nothing is read from the parameters holder, so this ViewModel can be obtained without
     * passing any values at injection time.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): IntroductionViewModel {
        return IntroductionViewModel(
            scope.get<NetworkPassportRepository>(),
            scope.get<AEMRepository>(),
            scope.get<AnalyticsNetworkPassUseCase>(),
            scope.get<NotificationWorkerRepository>()
        )
    }
}
