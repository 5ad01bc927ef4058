/*
 * Supplies a CommerceGlobalRepositoryImpl whose only constructor input is the LocalStorage
 * resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.repositoryimpl.CommerceGlobalRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfClosure1x3 : Function2<Scope, ParametersHolder, CommerceGlobalRepositoryImpl> {
  /**
   * Each call does a fresh lookup and a fresh constructor call, and any sharing of instances
   * depends on how this function is registered.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): CommerceGlobalRepositoryImpl = CommerceGlobalRepositoryImpl(scope.get<LocalStorage>())
}
