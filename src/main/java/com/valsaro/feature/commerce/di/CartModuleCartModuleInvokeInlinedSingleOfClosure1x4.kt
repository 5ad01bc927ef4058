/*
 * Assembles a ShopEligibilityRepositoryImpl from the ShopEligibilityApi and LocalStorage bound in
 * the Koin scope, handing them to the constructor in that order.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.shopeligibility.remote.ShopEligibilityApi
import com.valsaro.feature.commerce.datamodule.shopeligibility.repository.ShopEligibilityRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfClosure1x4 : Function2<Scope, ParametersHolder, ShopEligibilityRepositoryImpl> {
  /**
   * Both lookups run before the constructor, so a missing ShopEligibilityApi stops construction
   * even when LocalStorage is available.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ShopEligibilityRepositoryImpl = ShopEligibilityRepositoryImpl(scope.get<ShopEligibilityApi>(), scope.get<LocalStorage>())
}
