package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that wraps another flow (normally a flow that emits the params paired with the eci)
 * and adds the page values and constants to create the params for tracking a page
 * @param impl the implementation of the fusion repository
 */
internal class PageEventParamsFlow(
    private val upstream: Flow<Any>,
    private val impl: FusionRepositoryImpl,
    private val pageChannel: String,
    private val pageSubSection: String,
    private val pageName: String,
    private val pageType: String,
    private val previousPageName: String?,
    private val campaignList: Set<String>?,
    private val campaignDisplayed: String?,
    private val extraParams: Map<String, Any>?,
    private val name: String
) : Flow<Map<String, Any>> {
  override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
    // A fresh collector per collection carries the fixed page values; upstream must emit Pair
    // values or the cast in emit fails.
    val newCollector = PageEventParamsCollector<Any>(
        collector,
        impl,
        pageChannel,
        pageSubSection,
        pageName,
        pageType,
        previousPageName,
        campaignList,
        campaignDisplayed,
        extraParams,
        name
    )
    // Suspends until upstream completes; errors from upstream or the downstream collector
    // propagate to the caller.
    upstream.collect(newCollector)
  }
}
