/*
 * Produces a ProfileRepositoryImpl by pulling a ProfileApiService and a LocalStorage out of the
 * Koin scope and passing them to its constructor.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import com.valsaro.feature.commerce.datamodule.cart.repository.ProfileRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfClosure1x2 : Function2<Scope, ParametersHolder, ProfileRepositoryImpl> {
  /**
   * A failed lookup of either dependency propagates out of invoke as an exception, so no partly
   * built repository is returned.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ProfileRepositoryImpl = ProfileRepositoryImpl(scope.get<ProfileApiService>(), scope.get<LocalStorage>())
}
