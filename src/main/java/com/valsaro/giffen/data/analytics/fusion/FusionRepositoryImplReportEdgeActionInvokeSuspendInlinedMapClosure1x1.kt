package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches Adobe Experience Cloud ID and pairs it with the given map.
 */
class FusionRepositoryImplReportEdgeActionInvokeSuspendInlinedMapClosure1x1(
    private val source: Flow<Map<String, Any>>,
    private val impl: FusionRepositoryImpl,
) : Flow<Pair<Map<String, Any>, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Map<String, Any>, String>>) {
        // Nothing runs until this flow is collected; each collection collects the source again
        // through a new cloud ID collector.
        source.collect(ReportEdgeActionCloudIdCollector(collector, impl))
    }
}
