/*
 * Supplies Koin with the port-in API service, which the shared service factory creates against the
 * base URL String that the constructor's qualifier selects.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.portin.remote.PortInApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class CommerceApiModuleCommerceApiModuleClosure1x18(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, PortInApiService> {
  /**
   * If the factory or URL definition is missing, Koin throws here when the service is resolved.
   */
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): PortInApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x18.commerceBaseUrl),
    PortInApiService::class.java,
    true,
    false
  )
}
