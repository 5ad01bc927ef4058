/*
 * Builds an AvailableConfirmScreenViewModel for Koin by resolving four dependencies from the scope
 * (content, notification worker, Json and analytics) and adding one function that the caller
 * supplies.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x53 : (Scope, ParametersHolder) -> AvailableConfirmScreenViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableConfirmScreenViewModel {
        val repository = scope.get<AEMRepository>()
        val notificationWorkerRepository = scope.get<NotificationWorkerRepository>()
        val json = scope.get<Json>()
        val analyticsNetworkPassUseCase = scope.get<AnalyticsNetworkPassUseCase>()
        // The constructor takes the notification repository second and the Json fourth, which
        // differs from the order of the get calls above. The caller must pass a zero-argument
        // function at index 0 of the parameters.
        return AvailableConfirmScreenViewModel(
            repository,
            notificationWorkerRepository,
            analyticsNetworkPassUseCase,
            json,
            parameters.elementAt(0, Function0::class)
        )
    }
}
