package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that adds the eci to the page event params in the form of a pair
 * @param upstream the upstream flow
 * @param impl the implementation of the fusion repository
 */
internal class PageEventPairFlow(
    private val upstream: Flow<Any>,
    private val impl: FusionRepositoryImpl
) : Flow<Pair<Map<String, Any>, String>> {
  /**
   * Each collection wraps the given collector, pairing every upstream value with the experience
   * cloud id.
   */
  override suspend fun collect(collector: FlowCollector<Pair<Map<String, Any>, String>>) {
    val newCollector = PageEventPairCollector<Any>(collector, impl)
    upstream.collect(newCollector)
  }
}
