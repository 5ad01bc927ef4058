/*
 * Provides a Koin-shaped factory for PADeleteReviewViewModel, which combines the payment
 * arrangement repository with resource strings.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.datarepository.braavos.PaymentArrangementRepository
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteReviewViewModel
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x9 :
  Function2<Scope, ParametersHolder, PADeleteReviewViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PADeleteReviewViewModel {
    // The repository is resolved from the scope, not constructed here, so the review screen uses
    // whatever definition the module registers for PaymentArrangementRepository.
    return PADeleteReviewViewModel(
      scope.get<PaymentArrangementRepository>(),
      scope.get<ResourceStringManager>(),
    )
  }
}
