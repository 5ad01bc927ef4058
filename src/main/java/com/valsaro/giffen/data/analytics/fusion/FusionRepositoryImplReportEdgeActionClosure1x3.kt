/*
 * Sends a parameter map as an edge event and reports success.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.data.util.repository.RepositoryResult

internal class FusionRepositoryImplReportEdgeActionClosure1x3 :
    suspend (Map<String, Any>, TmoAnalyticsProvider) -> RepositoryResult.Success<String> {
    override suspend operator fun invoke(
        params: Map<String, Any>,
        tmoAnalyticsProvider: TmoAnalyticsProvider,
    ): RepositoryResult.Success<String> {
        // The first argument is a new empty map and the last is null, so only params carries the
        // event data.
        tmoAnalyticsProvider.sendAdobeEdgeEvent(mutableMapOf(), params, null)
        return RepositoryResult.Success("success")
    }
}
