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
   * Index 0 goes to the next screen and index 1 to the phone-locked page; both are Function0, so
   * order alone tells them apart.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): UnlockCheckScreenViewModel =
    UnlockCheckScreenViewModel(
      aemRepository = scope.get<AEMRepository>(),
      notificationWorkerRepository = scope.get<NotificationWorkerRepository>(),
      analyticsUseCase = scope.get<AnalyticsNetworkPassUseCase>(),
      navigateToNextScreen = parameters.elementAt(0, Function0::class),
      navigateToPhoneLocked = parameters.elementAt(1, Function0::class)
    )
}
