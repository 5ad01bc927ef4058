/*
 * Provides a Koin-shaped factory that wires PASetupLandingViewModel from seven resolved
 * dependencies.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.datarepository.braavos.PaymentArrangementRepository
import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.config.PaymentArrangementConfig
import com.valsaro.pr.mytmobile.payments.pa.ui.PASetupLandingViewModel
import com.valsaro.pr.mytmobile.payments.pa.utils.InstallmentCreator
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x6 :
  Function2<Scope, ParametersHolder, PASetupLandingViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PASetupLandingViewModel {
    // Three of these dependencies are types that sibling factories in this package build: the
    // repository from 1x1, InstallmentCreator from 1x2 and PAAnalytics from 1x3. Arguments are
    // matched by position, so reordering them breaks the constructor call. Any type that Koin
    // cannot resolve makes creation throw.
    return PASetupLandingViewModel(
      scope.get<PaymentArrangementRepository>(),
      scope.get<ResourceStringManager>(),
      scope.get<InstallmentCreator>(),
      scope.get<PAAnalytics>(),
      scope.get<GetFeaturesUseCase>(),
      scope.get<FeatureFlagConverter>(),
      scope.get<PaymentArrangementConfig>(),
    )
  }
}
