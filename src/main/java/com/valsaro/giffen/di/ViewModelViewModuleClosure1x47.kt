package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassredesign.EligibleCheckViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for EligibleCheckViewModel.
 */
internal object ViewModelViewModuleClosure1x47 : (Scope, ParametersHolder) -> EligibleCheckViewModel {
  /**
   * Needs three no-argument callbacks in the order Pixel, Samsung, other eSIM instructions; all
   * share the Function0 type, so a wrong order still compiles and resolves but routes to the
   * wrong instructions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): EligibleCheckViewModel =
    EligibleCheckViewModel(
      esimRepository = scope.get<EsimRepository>(),
      aemRepository = scope.get<AEMRepository>(),
      configRepository = scope.get<ConfigRepository>(),
      networkPassportRepository = scope.get<NetworkPassportRepository>(),
      dabRepository = scope.get<DABRepository>(),
      notificationWorkerRepository = scope.get<NotificationWorkerRepository>(),
      analyticsNetworkPassUseCase = scope.get<AnalyticsNetworkPassUseCase>(),
      json = scope.get<Json>(),
      navigateToPixelESimInstruction = parameters.elementAt(0, Function0::class),
      navigateToSamsungESimInstruction = parameters.elementAt(1, Function0::class),
      navigateToOtherESimInstruction = parameters.elementAt(2, Function0::class)
    )
}
