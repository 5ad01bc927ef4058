/*
 * Creates a GetProductDetailsUseCase backed by the ProductOptionsRepository resolved from the Koin
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfDefaultClosure1x5 : Function2<Scope, ParametersHolder, GetProductDetailsUseCase> {
  /**
   * The scope is asked for the repository type rather than a concrete class, so whichever
   * implementation is bound to that type gets injected.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetProductDetailsUseCase = GetProductDetailsUseCase(scope.get<ProductOptionsRepository>())
}
