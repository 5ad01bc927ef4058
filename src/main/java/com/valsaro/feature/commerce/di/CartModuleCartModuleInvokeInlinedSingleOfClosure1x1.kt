/*
 * Constructs a CheckoutRepositoryImpl from two scope lookups, the CheckoutApiService and an
 * Android Context.
 */
package com.valsaro.feature.commerce.di

import android.content.Context
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.CheckoutApiService
import com.valsaro.feature.commerce.datamodule.checkout.repository.CheckoutRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedSingleOfClosure1x1 : Function2<Scope, ParametersHolder, CheckoutRepositoryImpl> {
  /**
   * Arguments are fetched in constructor order, service first and then Context, and each lookup
   * must succeed or the call throws before construction.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): CheckoutRepositoryImpl = CheckoutRepositoryImpl(scope.get<CheckoutApiService>(), scope.get<Context>())
}
