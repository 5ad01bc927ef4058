/*
 * Wraps an upstream flow of any values as a cold flow of params maps for an edge click event.
 * Nothing runs until collect is called. Each collection builds a fresh EdgeClickCollector around
 * the caller's collector and passes it the repository and every stored page, link and campaign
 * field. It then collects the upstream into that collector, so the caller sees only what that
 * collector emits.
 */
package com.valsaro.giffen.data.analytics.fusion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that wraps another flow and maps each of its values
 * to the params map of an edge click event.
 * @param impl the implementation of the fusion repository
 */
internal class EdgeClickFlow(
    private val upstream: Flow<Any>,
    private val impl: FusionRepositoryImpl,
    private val pageChannel: String?,
    private val subSection: String?,
    private val pageName: String?,
    private val pageType: String?,
    private val previousPageName: String?,
    private val campaignList: String?,
    private val campaignDisplayed: String?,
    private val linkType: String?,
    private val eventName: String?,
    private val linkName: String?,
    private val linkId: String?,
    private val linkPosition: String?,
    private val linkUrl: String?,
    private val linkText: String?,
    private val linkCategory: String?,
    private val linkRegion: String?,
    private val extraParams: Map<String, Any>?,
    private val name: String
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        // The arguments are positional, so their order must match the collector's constructor. A
        // swap between the many nullable strings would still compile.
        val newCollector = EdgeClickCollector<Any>(
            collector,
            impl,
            pageChannel,
            subSection,
            pageName,
            pageType,
            previousPageName,
            campaignList,
            campaignDisplayed,
            linkType,
            eventName,
            linkName,
            linkId,
            linkPosition,
            linkUrl,
            linkText,
            linkCategory,
            linkRegion,
            extraParams,
            name
        )
        // Runs in the caller's coroutine, so upstream errors and cancellation propagate out of
        // this collect.
        upstream.collect(newCollector)
    }
}
