/*
 * Assembles a CartAnalyticsParamsUseCase from three analytics collaborators looked up in the Koin
 * scope, the core params use case, CommerceAnalytics and the common params use case.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfDefaultClosure1x6 : Function2<Scope, ParametersHolder, CartAnalyticsParamsUseCase> {
  /**
   * Argument order follows the constructor: core params, then CommerceAnalytics, then common
   * params; the two params use cases are distinct types, so each lookup resolves its own binding.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): CartAnalyticsParamsUseCase = CartAnalyticsParamsUseCase(
    scope.get<AnalyticsCoreParamsUseCase>(), 
    scope.get<CommerceAnalytics>(), 
    scope.get<AnalyticsCommonParamsUseCase>()
  )
}
