package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Merges global core params, user params, event type, common edge params, and [extraParams]
 * into the source map, and logs the result.
 */
class FusionRepositoryImplReportEdgeActionInvokeSuspendInlinedMapClosure1x2(
    private val source: Flow<Pair<Map<String, Any>, String>>,
    private val impl: FusionRepositoryImpl,
    private val eventType: String,
    private val extraParams: Map<String, Any>?,
    private val actionName: String,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        // Each collection gets a new params collector, which sets the merge order and changes the
        // upstream map in place.
        source.collect(
            ReportEdgeActionParamsCollector(
                downstream = collector,
                impl = impl,
                eventType = eventType,
                extraParams = extraParams,
                actionName = actionName,
            ),
        )
    }
}
