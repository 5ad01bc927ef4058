package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.networkpassport.availability.UnlockCheckScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for UnlockCheckScreenViewModel, built from three scope dependencies and two
 * callbacks.
 */
internal object ViewModelViewModuleClosure1x48 :
    (Scope, ParametersHolder) -> UnlockCheckScreenViewModel {
  /**
   * Index 0 is the upgrade callback and index 1 is onPIR; both are Function0, so order alone tells
   * them apart.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): UnlockCheckScreenViewModel =
    UnlockCheckScreenViewModel(
      remoteAEM = scope.get<AEMRepository>(),
      notificationWorkerRepository = scope.get<NotificationWorkerRepository>(),
      analyticsNetworkPassUseCases = scope.get<AnalyticsNetworkPassUseCase>(),
      onUpgradeClick = parameters.elementAt(0, Function0::class),
      onPIR = parameters.elementAt(1, Function0::class)
    )
}
