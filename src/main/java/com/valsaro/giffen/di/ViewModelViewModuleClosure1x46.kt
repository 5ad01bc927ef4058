/*
 * Builds a SplashViewModel for Koin purely from scope-resolved dependencies: the network passport,
 * AEM and notification worker repositories, plus the network pass analytics use case.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassport.splash.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No call-site parameters are read, so callers can resolve it without parametersOf, and any
 * parameters they do pass are ignored.
 */
internal object ViewModelViewModuleClosure1x46 : (Scope, ParametersHolder) -> SplashViewModel {
  /**
   * NetworkPassportRepository is passed as networkPassportRepository.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel =
    SplashViewModel(
      networkPassportRepository = scope.get<NetworkPassportRepository>(),
      aemRepository = scope.get<AEMRepository>(),
      analyticsNetworkPassUseCase = scope.get<AnalyticsNetworkPassUseCase>(),
      notificationWorkerRepository = scope.get<NotificationWorkerRepository>()
    )
}
