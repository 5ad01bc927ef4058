/*
 * Provides a Koin-shaped factory that assembles PAAnalytics from four dependencies resolved out of
 * the calling scope.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import android.content.Context
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentArrangementModulePaymentArrangementModuleClosure1x3 : Function2<Scope, ParametersHolder, PAAnalytics> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PAAnalytics {
    // Arguments are positional, so their order must match the PAAnalytics constructor. Each
    // scope.get throws if Koin has no definition for that type.
    return PAAnalytics(
      scope.get<ResourceStringManager>(),
      scope.get<Context>().accessibilityManager,
      scope.get<LoginManager>(),
      scope.get<AsyncFusionReporter>(),
    )
  }
}
