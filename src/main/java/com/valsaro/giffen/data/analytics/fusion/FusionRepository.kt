/*
 * Declares the contract for reporting analytics actions, clicks and page events, each in a plain
 * form and an Edge form whose parameters differ. Implementations decide where the events go.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.pr.mytmobile.analytics.fusion.FusionElementLocation

interface FusionRepository {
    /**
     * The location has no default, so callers must pass it, even if only as null, while extra
     * parameters default to null.
     */
    fun reportAction(
        name: String,
        eventType: String,
        elementLocation: FusionElementLocation?,
        extraParams: Map<String, Any?>? = null
    )

    /**
     * Every descriptive field is required and non-null here; only the element location and extra
     * parameters may be left out.
     */
    fun reportClick(
        name: String,
        channel: String,
        subSection: String,
        pageName : String,
        eventType: String,
        assetType: String,
        widgetInteraction: String,
        elementLocation: FusionElementLocation? = null,
        extraParams: Map<String, Any?>? = null
    )

    /**
     * Only the previous event name and additional data are optional, and both default to null.
     */
    fun reportPageEventAsync(
        currentFusionEventName: String,
        channel: String,
        subSection: String,
        pageName : String,
        pageType: String,
        previousFusionEventName: String? = null,
        additionalData: Map<String, Any?>? = null
    )


    fun reportEdgeAction(
        name: String,
        eventType: String,
        elementLocation: FusionElementLocation?,
        extraParams: Map<String, Any?>? = null
    )

    /**
     * Only the first four values are required; all the rest default to null, so callers set any
     * subset by named arguments.
     */
    fun reportEdgeClick(
        name: String,
        channel: String,
        subSection: String,
        pageName : String,
        toolStart: String? = null,
        toolComplete: String? = null,
        toolName: String? = null,
        pageEvent: String? = null,
        error: String? = null,
        message: String? = null,
        clickToAction: String? = null,
        zipCode: String? = null,
        widgetName: String? = null,
        eventSearch: String? = null,
        eventType: String? = null,
        assetType: String? = null,
        widgetInteraction: String? = null,
        elementLocation: FusionElementLocation? = null,
        extraParams: Map<String, Any?>? = null
    )

    /**
     * Extends the plain page event with campaign data; campaignList is a Set, so no campaign
     * repeats.
     */
    fun reportEdgePageEventAsync(
        currentFusionEventName: String,
        channel: String,
        subSection: String,
        pageName : String,
        pageType: String,
        campaignList: Set<String>? = null,
        campaignDisplayed: String? = null,
        previousFusionEventName: String? = null,
        additionalData: Map<String, Any?>? = null
    )
}
