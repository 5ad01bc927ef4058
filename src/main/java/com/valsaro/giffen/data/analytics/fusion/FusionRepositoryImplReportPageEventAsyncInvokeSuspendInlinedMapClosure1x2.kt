/*
 * Second page event step: collecting it collects source and hands each map and ID pair to a
 * ParamsCollector, which fills the map and emits it downstream.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FusionRepositoryImplReportPageEventAsyncInvokeSuspendInlinedMapClosure1x2(
    private val source: Flow<Pair<MutableMap<String, Any?>, String>>,
    private val repository: FusionRepositoryImpl,
    private val channel: String,
    private val subSection: String,
    private val pageName: String,
    private val pageType: String,
    private val previousPageName: String?,
    private val extraParams: Map<String, Any?>?,
    private val eventName: String
) : Flow<MutableMap<String, Any?>> {
    /**
     * A new ParamsCollector is made for each collect, so the values held here are applied to every
     * pair that source emits.
     */
    override suspend fun collect(collector: FlowCollector<MutableMap<String, Any?>>) =
        source.collect(
            ParamsCollector(
                collector, repository, channel, subSection, pageName,
                pageType, previousPageName, extraParams, eventName
            )
        )
}
