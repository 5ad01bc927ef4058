/*
 * Casts each upstream value to a mutable params map and pairs it with an ID fetched from the
 * repository on every emit. It then forwards the pair downstream.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector for pairing the params map with the eci
 */
internal class PageEventPairCollector<T>(
    private val downstream: FlowCollector<Pair<Map<String, Any>, String>>,
    private val impl: FusionRepositoryImpl
) : FlowCollector<T> {
  override suspend fun emit(params: T) {
    val paramsForCollector = params as MutableMap<String, Any>
    val eciList = impl.fetchAdobeExperienceCloudId()
    downstream.emit(Pair(paramsForCollector, eciList))
  }
}
