/*
 * Creates the cart API service for Koin through the shared service factory, on the base URL String
 * that the injected qualifier picks out.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * It must be given the qualifier of a String definition, because any other qualifier leaves get
 * with nothing to resolve.
 */
internal class CommerceApiModuleCommerceApiModuleClosure1x2(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, CartApiService> {
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): CartApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x2.commerceBaseUrl),
    CartApiService::class.java,
    true,
    false
  )
}
