/*
 * Builds a GetCustomerShopEligibilityUseCase from a ShopEligibilityRepository and three core
 * customer use cases, GetMsisdnUseCase, GetBanUseCase and GetRoleUseCase, all resolved from the
 * Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.repository.ShopEligibilityRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfDefaultClosure1x4 : Function2<Scope, ParametersHolder, GetCustomerShopEligibilityUseCase> {
  /**
   * The result feeds the subscriber use case factories in this package, so any change to this
   * constructor's parameter list must be matched in the argument order below.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GetCustomerShopEligibilityUseCase = GetCustomerShopEligibilityUseCase(
    scope.get<ShopEligibilityRepository>(), 
    scope.get<GetMsisdnUseCase>(), 
    scope.get<GetBanUseCase>(), 
    scope.get<GetRoleUseCase>()
  )
}
