/*
 * Sends one tracked action, named by the constructor argument, to the analytics provider with its
 * additional data, then reports success with the fixed text "success".
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.fusioncore.constants.TmoEventType
import com.valsaro.giffen.data.util.repository.RepositoryResult

internal class FusionRepositoryImplReportActionClosure1x3(
    private val name: String
) : suspend (Map<String, Any>, TmoAnalyticsProvider) -> RepositoryResult.Success<String> {
    override suspend fun invoke(
        additionalData: Map<String, Any>,
        provider: TmoAnalyticsProvider
    ): RepositoryResult.Success<String> {
        // Keys are kept and each value is turned into text with toString, so an Int 3 is sent as
        // "3".
        val formattedMap: Map<String, String> = additionalData.entries.associate {
            it.key to it.value.toString()
        }
        provider.tagEvent(TmoEventType.TRACK_ACTION, name, formattedMap.toMutableMap())
        // Success is returned once tagEvent returns, whatever the provider does with the event.
        return RepositoryResult.Success("success")
    }
}
