/*
 * Builds a GetSubscribersUseCase from two other use cases resolved in the Koin scope, customer
 * shop eligibility and customer account.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscribersUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfDefaultClosure1x2 : Function2<Scope, ParametersHolder, GetSubscribersUseCase> {
  /**
   * When these inputs come from the sibling factories in this package, their own dependencies,
   * such as ShopEligibilityRepository and CustomerAccountRepository, must also be resolvable or
   * this call fails.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetSubscribersUseCase = GetSubscribersUseCase(scope.get<GetCustomerShopEligibilityUseCase>(), scope.get<GetCustomerAccountUseCase>())
}
