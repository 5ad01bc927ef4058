/*
 * Creates the accessories API service for Koin: it resolves the service factory and the qualified
 * base URL String from the same scope and passes both to create.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.accessories.remote.AccessoriesApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class CommerceApiModuleCommerceApiModuleClosure1x14(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, AccessoriesApiService> {
  /**
   * Either lookup throws if its definition is missing from the scope.
   */
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): AccessoriesApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x14.commerceBaseUrl),
    AccessoriesApiService::class.java,
    true,
    false
  )
}
