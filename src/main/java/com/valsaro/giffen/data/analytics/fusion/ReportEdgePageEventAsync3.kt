/*
 * Sends a params map to the provider as an edge event and reports success.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.data.util.repository.RepositoryResult

internal class ReportEdgePageEventAsync3() : suspend (
    Map<String, Any>,
    TmoAnalyticsProvider
) -> RepositoryResult.Success<String> {
  override suspend fun invoke(
      params: Map<String, Any>,
      provider: TmoAnalyticsProvider
  ): RepositoryResult.Success<String> {

    // Exceptions are not caught here, so the only result ever returned is success.
    provider.sendAdobeEdgeEvent(mutableMapOf(), params, null)

    return RepositoryResult.Success("success")
  }
}
