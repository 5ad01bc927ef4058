/*
 * Sends a parameter map as a track-action event under the stored name, then reports success.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.fusioncore.constants.TmoEventType
import com.valsaro.giffen.data.util.repository.RepositoryResult

internal class FusionRepositoryImplReportClickClosure1x2(
    private val name: String,
) : suspend (Map<String, Any>, TmoAnalyticsProvider) -> RepositoryResult.Success<String> {
    override suspend operator fun invoke(
        params: Map<String, Any>,
        tmoAnalyticsProvider: TmoAnalyticsProvider,
    ): RepositoryResult.Success<String> {
        tmoAnalyticsProvider.tagEvent(
            TmoEventType.TRACK_ACTION,
            name,
            params.map { (key, value) -> key to value.toString() }.toMap().toMutableMap(),
        )
        // Success is returned whenever tagEvent returns without throwing.
        return RepositoryResult.Success("success")
    }
}
