/*
 * Enumerates the kinds of analytics events: page fetch and view phases, plus card, content, tab
 * and switch interactions.
 */
package com.valsaro.cardengine.datarepository.analytics

enum class AnalyticsLogEvent {
    PAGE_VIEW_START,
    PAGE_VIEW_STOP,
    PAGE_VIEW_ADOBE,
    PAGE_FETCH_START,
    PAGE_FETCH_STOP,
    CARD_CLICK_EVENT,
    CONTENT_VIEW_EVENT,
    TAB_CLICK_EVENT,
    SWITCH_CLICK_EVENT
}
