/*
 * Wraps a flow of mutable parameter maps so that each map gets page, user and click-specific
 * fields before it reaches the collector. The constructor captures the page and widget values
 * once, and every map from the source gets those same values.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FusionRepositoryImplReportClickInvokeSuspendInlinedMapClosure1x1(
    private val source: Flow<MutableMap<String, Any>>,
    private val repository: FusionRepositoryImpl,
    private val interactionAssetType: String,
    private val widgetInteraction: String,
    private val pageChannel: String,
    private val pageSubSection: String,
    private val pageName: String,
    private val eventType: String,
    private val extraParams: Map<String, Any>?,
    private val name: String,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        // Each collect call creates a fresh mapping collector and passes it every captured value
        // in constructor order. Swapping two String arguments would still compile but would put
        // values under the wrong keys.
        source.collect(
            ReportClickMappingCollector(
                collector,
                repository,
                interactionAssetType,
                widgetInteraction,
                pageChannel,
                pageSubSection,
                pageName,
                eventType,
                extraParams,
                name,
            ),
        )
    }
}
