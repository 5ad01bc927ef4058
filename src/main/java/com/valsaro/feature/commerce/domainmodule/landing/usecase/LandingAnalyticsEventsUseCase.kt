/*
 * Builds string-keyed analytics parameter maps for the landing screen and sends them through
 * CommerceAnalytics. Every event starts from the core params and then adds the page sub-section
 * and page name. Later putAll calls and assignments overwrite equal keys, so the page values win
 * over core ones. Page loads and errors are sent as page tracking, and modal loads as an ACTION
 * event.
 */
package com.valsaro.feature.commerce.domainmodule.landing.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase

class LandingAnalyticsEventsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase
) {

    /**
     * Returns a new map with exactly two entries on each call, so no two callers share it.
     */
    fun getCommonPageParamsMap(
        subSection: String,
        pageName: String
    ): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map[FusionParam.PAGE_SUB_SECTION.keyName] = subSection
        map[FusionParam.PAGE_NAME.keyName] = pageName
        return map
    }

    fun invokePageLoadEvent(
        subSection: String,
        pageName: String
    ) {
        val pageLoadMap = mutableMapOf<String, String>()
        pageLoadMap.putAll(analyticsCoreParamsUseCase())
        pageLoadMap.putAll(getCommonPageParamsMap(subSection, pageName))

        commerceAnalytics.trackCommerceFusionPage(
            name = pageName,
            builder = pageLoadMap
        )
    }

    fun invokeModalLoadEvent(
        subSection: String,
        pageName: String,
        modalName: String
    ) {
        val pageLoadMap = mutableMapOf<String, String>()
        pageLoadMap.putAll(analyticsCoreParamsUseCase())
        pageLoadMap.putAll(getCommonPageParamsMap(subSection, pageName))
        // Added last, so the modal params override any core or page param with the same key.
        pageLoadMap.putAll(analyticsCommonParamsUseCase.getCommonModalLoadParams(modalName))

        commerceAnalytics.trackCommerceFusionEvent(
            name = pageName,
            eventType = CommerceAnalyticsFusion.EventType.ACTION,
            builder = pageLoadMap
        )
    }

    fun invokeErrorEvent(
        subSection: String,
        pageName: String,
        errorMessage: String
    ) {
        val pageLoadMap = mutableMapOf<String, String>()
        pageLoadMap.putAll(analyticsCoreParamsUseCase())
        pageLoadMap.putAll(getCommonPageParamsMap(subSection, pageName))
        // The error flag and message are set after the shared params and replace any values with
        // the same keys; the event is still sent as page tracking.
        pageLoadMap[FusionParam.EVENT_DETAILS_ERROR.keyName] = "1"
        pageLoadMap[FusionParam.EVENT_DETAILS_ERROR_MESSAGE.keyName] = errorMessage

        commerceAnalytics.trackCommerceFusionPage(
            name = pageName,
            builder = pageLoadMap
        )
    }
}
