/*
 * Defines a closed set of analytics events, one data class per page lifecycle event or kind of
 * tap, each carrying the page id and the Class of the screen that raised it. Because the class is
 * sealed, a when expression over AnalyticsReport must cover every subclass or use else.
 */
package com.valsaro.pr.mytmobile.analytics

import com.valsaro.cardengine.coredata.dynamicattributes.DynamicAttributes

sealed class AnalyticsReport {

    data class PageViewStart(
        val pageId: String,
        val className: Class<*>,
    ) : AnalyticsReport()

    data class PageViewStop(
        val pageId: String,
        val className: Class<*>,
    ) : AnalyticsReport()

    data class LinkClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val pageDestination: String,
        val className: Class<*>,
    ) : AnalyticsReport()

    data class ButtonClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val pageDestination: String,
        val className: Class<*>,
    ) : AnalyticsReport()

    /**
     * Same fields as ButtonClick plus the switch's Boolean state.
     */
    data class SwitchClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val pageDestination: String,
        val state: Boolean,
        val className: Class<*>,
    ) : AnalyticsReport()

    /**
     * Unlike the other click events it has no destination, and iconId may be null.
     */
    data class IconClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val iconId: String?,
        val action: AnalyticsIconAction,
        val className: Class<*>,
    ) : AnalyticsReport()

    data class TabClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val pageDestination: String,
        val className: Class<*>,
    ) : AnalyticsReport()

    /**
     * Here pageDestination may be null, unlike in link, button, switch and tab clicks.
     */
    data class CardClick(
        val controlName: String,
        val elementLocation: String,
        val cardId: String,
        val pageId: String,
        val variantID: String,
        val pageDestination: String?,
        val dynamicAttributes: DynamicAttributes?,
        val className: Class<*>,
    ) : AnalyticsReport()

    /**
     * Records a card being shown rather than clicked.
     */
    data class ContentView(
        val pageId: String,
        val cardId: String,
        val cardRenderUuid: String,
        val variantID: String,
        val campaignId: String,
        val dynamicAttributes: DynamicAttributes?,
        val className: Class<*>,
    ) : AnalyticsReport()
}
