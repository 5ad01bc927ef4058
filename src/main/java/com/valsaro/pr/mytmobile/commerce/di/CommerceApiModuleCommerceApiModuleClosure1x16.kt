/*
 * Creates the content API service for Koin with a base URL read straight from the URL manager for
 * the card engine service, not from a qualified String.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.feature.commerce.datamodule.aem.remote.AemContentApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceApiModuleCommerceApiModuleClosure1x16 : Function2<Scope, ParametersHolder, AemContentApiService> {
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): AemContentApiService {
    // This uses getApiBaseUrl rather than the getMegApiBaseUrl call behind the commerce URL.
    return _this.get<APIServiceFactory>().create(
      _this.get<ApiUrlManager>().getApiBaseUrl(APIServiceName.CARDENGINE, true),
      AemContentApiService::class.java,
      true,
      false
    )
  }
}
