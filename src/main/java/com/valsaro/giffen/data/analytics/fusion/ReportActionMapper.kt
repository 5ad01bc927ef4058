package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.FlowCollector

// Pairs each event map with the Experience Cloud ID before passing it on.
class ReportActionMapper(
    private val collector: FlowCollector<Pair<Map<String, Any>, String>>,
    private val impl: FusionRepositoryImpl
) : FlowCollector<Map<String, Any>> {
    override suspend fun emit(value: Map<String, Any>) {
        // Suspends for each event until the ID is fetched. The ID is not cached here.
        val id = impl.fetchAdobeExperienceCloudId()
        val pair = Pair(value, id)
        collector.emit(pair)
    }
}
