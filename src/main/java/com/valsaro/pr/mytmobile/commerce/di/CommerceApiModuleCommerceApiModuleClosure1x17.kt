/*
 * Creates the consent PDF API service for Koin on the card engine base URL that the URL manager
 * returns, which is the same base the content service uses.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.feature.commerce.datamodule.aem.remote.ConsentPdfApiService
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a stateless object, a single instance can back the definition.
 */
internal object CommerceApiModuleCommerceApiModuleClosure1x17 : Function2<Scope, ParametersHolder, ConsentPdfApiService> {
  override fun invoke(
    _this: Scope,
    parameters: ParametersHolder
  ): ConsentPdfApiService {
    return _this.get<APIServiceFactory>().create(
      _this.get<ApiUrlManager>().getApiBaseUrl(APIServiceName.CARDENGINE, true),
      ConsentPdfApiService::class.java,
      true,
      false
    )
  }
}
