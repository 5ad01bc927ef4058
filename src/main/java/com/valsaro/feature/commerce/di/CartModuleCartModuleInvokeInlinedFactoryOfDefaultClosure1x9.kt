/*
 * Creates a GetCartUseCase wired to the CartRepository found in the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x9 : Function2<Scope, ParametersHolder, GetCartUseCase> {
  /**
   * If the scope has no CartRepository definition, scope.get throws and no use case is built.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetCartUseCase = GetCartUseCase(scope.get<CartRepository>())
}
