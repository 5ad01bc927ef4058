/*
 * First page event step: pairs each params map from source with the Adobe Experience Cloud ID
 * through a FusionMapCollector.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FusionRepositoryImplReportPageEventAsyncInvokeSuspendInlinedMapClosure1x1(
    private val source: Flow<MutableMap<String, Any?>>,
    private val repository: FusionRepositoryImpl
) : Flow<Pair<MutableMap<String, Any?>, String>> {
    /**
     * The ID lookup suspends for every emitted map.
     */
    override suspend fun collect(collector: FlowCollector<Pair<MutableMap<String, Any?>, String>>) =
        source.collect(
            FusionMapCollector(collector, repository)
        )
}
