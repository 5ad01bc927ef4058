/*
 * Produces the promo pricing API service for Koin: the scope yields the service factory and the
 * base URL String under the held qualifier, and create builds the client from them.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.promopricing.remote.ProductPromoPricingApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class CommerceApiModuleCommerceApiModuleClosure1x19(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, ProductPromoPricingApiService> {
  /**
   * Koin throws if either the factory or the qualified String is unbound.
   */
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): ProductPromoPricingApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x19.commerceBaseUrl),
    ProductPromoPricingApiService::class.java,
    true,
    false
  )
}
