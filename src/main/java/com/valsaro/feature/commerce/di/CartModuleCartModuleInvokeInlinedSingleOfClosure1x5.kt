/*
 * Wires an OauthRepositoryImpl to its OauthApiService and LocalStorage, both obtained from the
 * Koin scope on each invocation.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.oauth.remote.OauthApiService
import com.valsaro.feature.commerce.datamodule.oauth.repository.OauthRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfClosure1x5 : Function2<Scope, ParametersHolder, OauthRepositoryImpl> {
  /**
   * LocalStorage is the same type requested by the profile, shop-eligibility and commerce-global
   * factories here, so all of them resolve through one definition.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): OauthRepositoryImpl = OauthRepositoryImpl(scope.get<OauthApiService>(), scope.get<LocalStorage>())
}
