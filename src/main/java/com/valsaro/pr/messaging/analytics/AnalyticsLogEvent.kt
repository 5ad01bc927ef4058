/*
 * Page-view event kinds whose names prefix MessagingAnalytics debug log lines.
 */
package com.valsaro.pr.messaging.analytics

internal enum class AnalyticsLogEvent {
    PAGE_VIEW_STOP,
    PAGE_VIEW_START,
    PAGE_VIEW_ADOBE
}
