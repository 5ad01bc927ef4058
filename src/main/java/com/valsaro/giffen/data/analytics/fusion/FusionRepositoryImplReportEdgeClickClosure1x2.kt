package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.data.util.repository.RepositoryResult

/**
 * Success path for reportEdgeClick — sends the merged params as an Adobe Edge event and returns a success result.
 */
internal class FusionRepositoryImplReportEdgeClickClosure1x2 :
    suspend (Map<String, Any>, TmoAnalyticsProvider) -> RepositoryResult.Success<String> {
    override suspend operator fun invoke(
        mergedParams: Map<String, Any>,
        fusionAnalyticsProvider: TmoAnalyticsProvider,
    ): RepositoryResult.Success<String> {
        // Event data goes in the second argument; the first map is always empty and the third
        // argument is null.
        fusionAnalyticsProvider.sendAdobeEdgeEvent(
            LinkedHashMap(),
            mergedParams,
            null,
        )
        // Success is returned only after the send call returns; anything it throws goes to the
        // caller.
        return RepositoryResult.Success("success")
    }
}
