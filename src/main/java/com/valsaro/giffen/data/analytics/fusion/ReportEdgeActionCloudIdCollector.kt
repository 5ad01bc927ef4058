/*
 * One step of the edge-action chain: for each map it receives, it fetches the cloud ID and emits
 * the map and ID onward as a pair.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.FlowCollector

/** Collector used by [FusionRepositoryImplReportEdgeActionInvokeSuspendInlinedMapClosure1x1]. */
class ReportEdgeActionCloudIdCollector<T>(
    private val downstream: FlowCollector<Pair<Map<String, Any>, String>>,
    private val impl: FusionRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val edgeParams = value as Map<String, Any>
        // This suspends on each emission, so every incoming map triggers its own ID fetch.
        val cloudId = impl.fetchAdobeExperienceCloudId()
        downstream.emit(edgeParams to cloudId)
    }
}
