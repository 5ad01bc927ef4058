/*
 * Completes a page event's parameter map in place and forwards that same map object downstream.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import kotlinx.coroutines.flow.FlowCollector

/* Fills the params map with core, user and page parameters before passing it on. */
class ParamsCollector(
    private val collector: FlowCollector<MutableMap<String, Any?>>,
    private val repository: FusionRepositoryImpl,
    private val channel: String,
    private val subSection: String,
    private val pageName: String,
    private val pageType: String,
    private val previousPageName: String?,
    private val extraParams: Map<String, Any?>?,
    private val eventName: String
) : FlowCollector<Pair<MutableMap<String, Any?>, String>> {
    override suspend fun emit(value: Pair<MutableMap<String, Any?>, String>) {
        val (map, adobeExperienceCloudId) = value

        // Page params come without an element location, and the user params carry the paired Adobe
        // Experience Cloud ID.
        map.putAll(repository.getPageParams())
        map.putAll(repository.getUserParams(adobeExperienceCloudId))

        // Written after the putAll calls, so these caller values replace any same keys from page
        // or user params.
        map[FusionParam.PAGE_CHANNEL.keyName] = channel
        map[FusionParam.PAGE_SUB_SECTION.keyName] = subSection
        map[FusionParam.PAGE_NAME.keyName] = pageName
        map[FusionParam.PAGE_TYPE.keyName] = pageType
        previousPageName?.let {
            // For example, a previous page named Home is stored as the site name's default value
            // followed by " | Home".
            map[FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName] =
                FusionCoreParam.GLOBAL_SITE_NAME.defaultValue + " | " + it
        }
        // Applied last, so extra params override every earlier key, including channel and page
        // name.
        extraParams?.let { map.putAll(extraParams) }
        TmoLog.d("<Fusion> Name: $eventName, Params: $map")

        // The emitted object is the map that getGlobalCoreParams created, now mutated.
        collector.emit(map)
    }
}
