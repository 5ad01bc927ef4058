/*
 * Builds a GetProductReviewAemContentUseCase for Koin by resolving its single dependency, a
 * GetAemCommerceContentUseCase, from the scope passed in.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductReviewAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x8 : Function2<Scope, ParametersHolder, GetProductReviewAemContentUseCase> {
  /**
   * The lookup runs on every call, so the new use case holds whatever instance the scope yields at
   * that moment.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetProductReviewAemContentUseCase = GetProductReviewAemContentUseCase(scope.get<GetAemCommerceContentUseCase>())
}
