/*
 * Builds the trade-in API service for Koin through the service factory, from the trade-in
 * interface and the base URL String found under the held qualifier.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * The caller chooses which base URL definition is used by passing this qualifier.
 */
internal class CommerceApiModuleCommerceApiModuleClosure1x11(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, CommerceTradeInApiService> {
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): CommerceTradeInApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x11.commerceBaseUrl),
    CommerceTradeInApiService::class.java,
    true,
    false
  )
}
