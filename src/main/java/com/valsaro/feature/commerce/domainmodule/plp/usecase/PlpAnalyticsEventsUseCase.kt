/*
 * Builds parameter maps for product list analytics and hands them to the commerce tracker. Each
 * method starts from the core params, then layers on the common page params for the same
 * subsection, flow and page name, and adds event-specific entries last. Page loads and errors are
 * sent as page tracking, while modal loads go out as ACTION events.
 */
package com.valsaro.feature.commerce.domainmodule.plp.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase

class PlpAnalyticsEventsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase
) {

    fun invokePageLoadEvent(subSection: String, pageFlow: String, pageName: String) {
        val parametersMap = mutableMapOf<String, String>()
        // The order matters because putAll overwrites on key clashes, so common page params
        // replace core params that share a key.
        parametersMap.putAll(analyticsCoreParamsUseCase.invoke())
        parametersMap.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))

        commerceAnalytics.trackCommerceFusionPage(pageName, parametersMap)
    }

    fun invokeModalLoadEvent(subSection: String, pageFlow: String, pageName: String, modalName: String) {
        val parametersMap = mutableMapOf<String, String>()
        parametersMap.putAll(analyticsCoreParamsUseCase.invoke())
        parametersMap.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
        // Modal params go in last, so they override any matching page keys.
        parametersMap.putAll(analyticsCommonParamsUseCase.getCommonModalLoadParams(modalName))

        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            parametersMap
        )
    }

    fun invokeErrorEvent(subSection: String, pageFlow: String, pageName: String, errorMessage: String) {
        val parametersMap = mutableMapOf<String, String>()
        parametersMap.putAll(analyticsCoreParamsUseCase.invoke())
        parametersMap.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
        // The error flag and message are set after the merged params, so they replace any keys
        // with the same name, and an empty errorMessage is still sent.
        parametersMap[FusionParam.EVENT_DETAILS_ERROR.keyName] = "1"
        parametersMap[FusionParam.EVENT_DETAILS_ERROR_MESSAGE.keyName] = errorMessage

        commerceAnalytics.trackCommerceFusionPage(pageName, parametersMap)
    }
}
