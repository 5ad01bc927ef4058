/*
 * Reports page-view analytics for the messaging SDK through the TmoAnalytics builders and mirrors
 * each report to an optional Logger at debug level. A page-view start also triggers the Adobe page
 * view for the same page and component, so sdkPageViewStart sends two events while sdkPageViewStop
 * sends one.
 */
package com.valsaro.pr.messaging.analytics

import com.valsaro.pr.analyticssdk.sdk.event.page.PageViewStartModel
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.messaging.utils.Logger

private const val TAG = "MessagingAnalytics"

/**
 * With a null logger the events are still built; only the log lines are skipped.
 */
class MessagingAnalytics(private val logger: Logger? = null) {

    fun pageViewAdobe(pageType: String, pageId: String, componentName: String) {
        TmoAnalytics.pageViewAdobe(pageType, pageId)
            .componentId(componentName)
            .build()

        logger?.d(
            TAG,
            "${AnalyticsLogEvent.PAGE_VIEW_ADOBE.name}. ${
                String.format(
                    "Type: %s, pageId: %s, componentId: %s",
                    pageType, pageId, componentName
                )
            }"
        )
    }

    fun sdkPageViewStart(
        pageId: String,
        componentName: String
    ) {
        // The page type is fixed to "SDK" for start, stop and the Adobe call below.
        val builder: PageViewStartModel.Builder = TmoAnalytics.pageViewStart("SDK", pageId)
        builder.componentId(componentName)
        builder.build()
        pageViewAdobe("SDK", pageId, componentName)

        // Logs withAdobe as true and webPageUrl as null as constants, matching the pageViewAdobe
        // call above rather than any argument.
        logger?.d(
            TAG,
            "${AnalyticsLogEvent.PAGE_VIEW_START.name}. ${
                String.format(
                    "Type: %s, pageId: %s, componentId: %s, withAdobe: %b, webPageUrl: %s",
                    "SDK",
                    pageId,
                    componentName,
                    true,
                    null
                )
            }"
        )
    }

    fun sdkPageViewStop(pageId: String, componentName: String) {
        TmoAnalytics.pageViewStop("SDK", pageId)
            .componentId(componentName)
            .build()

        logger?.d(
            TAG,
            "${AnalyticsLogEvent.PAGE_VIEW_STOP.name}. ${
                String.format(
                    "Type: %s, pageId: %s, componentId: %s",
                    "SDK",
                    pageId,
                    componentName
                )
            }"
        )
    }
}
