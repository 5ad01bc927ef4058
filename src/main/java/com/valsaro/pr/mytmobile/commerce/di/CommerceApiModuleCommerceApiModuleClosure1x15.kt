/*
 * Builds the product list API service for Koin from the shared service factory, aimed at the base
 * URL String that the held qualifier selects.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.plp.remote.rest.ProductListApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * The qualifier is fixed for each instance, so targeting another URL definition needs another
 * instance.
 */
internal class CommerceApiModuleCommerceApiModuleClosure1x15(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, ProductListApiService> {
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): ProductListApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x15.commerceBaseUrl),
    ProductListApiService::class.java,
    true,
    false
  )
}
