package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.FlowCollector

/* Pairs each params map with the Adobe Experience Cloud ID before passing it on. */
class FusionMapCollector(
    private val collector: FlowCollector<Pair<MutableMap<String, Any?>, String>>,
    private val repository: FusionRepositoryImpl
) : FlowCollector<MutableMap<String, Any?>> {
    /**
     * Fetches the cloud ID once per emitted map, so each map may see a different ID if it changes
     * between emissions.
     */
    override suspend fun emit(value: MutableMap<String, Any?>) {
        val adobeExperienceCloudId = repository.fetchAdobeExperienceCloudId()
        collector.emit(value to adobeExperienceCloudId)
    }
}
