/*
 * Creates the OAuth API service for Koin through the shared service factory, using as its base URL
 * the String that the injected qualifier names.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.oauth.remote.OauthApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class CommerceApiModuleCommerceApiModuleClosure1x10(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, OauthApiService> {
  /**
   * Both lookups run on each call, and Koin's get throws if either one is unbound.
   */
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): OauthApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x10.commerceBaseUrl),
    OauthApiService::class.java,
    true,
    false
  )
}
