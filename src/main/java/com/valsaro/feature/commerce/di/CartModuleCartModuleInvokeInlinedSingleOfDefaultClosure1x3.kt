/*
 * Creates a GetSubscriberUseCase from three scope lookups, the shop-eligibility and
 * customer-account use cases plus GetMsisdnUseCase from the core customer package.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfDefaultClosure1x3 : Function2<Scope, ParametersHolder, GetSubscriberUseCase> {
  /**
   * Compared with the GetSubscribersUseCase factory, the only extra input is GetMsisdnUseCase;
   * lookups run left to right, so the first missing binding is the one that throws.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetSubscriberUseCase = GetSubscriberUseCase(
    scope.get<GetCustomerShopEligibilityUseCase>(), 
    scope.get<GetCustomerAccountUseCase>(), 
    scope.get<GetMsisdnUseCase>()
  )
}
