/*
 * Koin factory that builds the commerce base URL: it reads the sales base URL from the URL manager
 * and appends the proxy path with exactly one slash between them.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.network.ApiUrlManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Commerce base URL: the sales MEG API base URL followed by the dab-proxy path
internal object CommerceApiModuleCommerceApiModuleClosure1x1 : Function2<Scope, ParametersHolder, String> {
  override fun invoke(_this: Scope, parameters: ParametersHolder): String {
    val configBaseUrl: String = _this.get<ApiUrlManager>().getMegApiBaseUrl(
      APIServiceName.SALES,
      true
    )
    // The slash is added only when missing, so a/b and a/b/ both give a/b/dab-proxy/.
    val addEndSlashBaseUrl: String = if (configBaseUrl.endsWith("/")) {
      ""
    } else {
      "/"
    }
    return buildString {
      append(configBaseUrl)
      append(addEndSlashBaseUrl)
      append("dab-proxy/")
    }
  }
}
