/*
 * Produces the promotion search API service for Koin, which the shared service factory creates
 * against the base URL String found under the constructor's qualifier.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.promotion.remote.rest.PromotionSearchApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal class CommerceApiModuleCommerceApiModuleClosure1x12(
  private val commerceBaseUrl: StringQualifier
) : Function2<Scope, ParametersHolder, PromotionSearchApiService> {
  /**
   * If the qualifier names no String, Koin fails at resolution instead of building a client.
   */
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): PromotionSearchApiService = _this.get<APIServiceFactory>().create(
    _this.get<String>(qualifier = this@CommerceApiModuleCommerceApiModuleClosure1x12.commerceBaseUrl),
    PromotionSearchApiService::class.java,
    true,
    false
  )
}
