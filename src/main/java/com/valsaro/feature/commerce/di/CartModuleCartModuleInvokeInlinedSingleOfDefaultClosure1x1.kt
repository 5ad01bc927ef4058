/*
 * Creates a GetCustomerAccountUseCase over the CustomerAccountRepository found in the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfDefaultClosure1x1 : Function2<Scope, ParametersHolder, GetCustomerAccountUseCase> {
  /**
   * This use case is itself an input to the GetSubscribersUseCase and GetSubscriberUseCase
   * factories, which request GetCustomerAccountUseCase from the scope.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetCustomerAccountUseCase = GetCustomerAccountUseCase(scope.get<CustomerAccountRepository>())
}
