/*
 * Supplies Koin with the AAL API service, which the shared service factory creates from the AAL
 * interface and the base URL String bound to the given qualifier.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class CommerceApiModuleCommerceApiModuleClosure1x13(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, AALApiService> {
  /**
   * The URL is fetched fresh on each invocation and is not cached here.
   */
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): AALApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x13.commerceBaseUrl),
    AALApiService::class.java,
    true,
    false
  )
}
