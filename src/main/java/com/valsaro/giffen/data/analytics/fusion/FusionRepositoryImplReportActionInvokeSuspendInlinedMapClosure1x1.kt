/*
 * Wraps a flow of event maps so that, on collection, ReportActionMapper pairs each map with a
 * fetched Experience Cloud ID before downstream sees it.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FusionRepositoryImplReportActionInvokeSuspendInlinedMapClosure1x1(
    private val flow: Flow<Map<String, Any>>,
    private val impl: FusionRepositoryImpl
) : Flow<Pair<Map<String, Any>, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Map<String, Any>, String>>) {
        flow.collect(ReportActionMapper(collector, impl))
    }
}
