/*
 * Wraps a flow of parameter maps paired with an ID, so that each pair reaches the collector as an
 * enriched action-event map.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FusionRepositoryImplReportActionInvokeSuspendInlinedMapClosure1x2(
    private val source: Flow<Pair<MutableMap<String, Any>, String>>,
    private val repository: FusionRepositoryImpl,
    private val eventType: String,
    private val extraParams: Map<String, Any>?,
    private val name: String,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        // Every collect call builds a new mapping collector, so separate collections share no
        // collector state.
        source.collect(ReportActionMappingCollector(collector, repository, eventType, extraParams, name))
    }
}
