/*
 * Sends trade-in analytics events for the product page. Each method builds a new string map in a
 * fixed order: core params, then the common page params from subSection, pageFlow and pageName,
 * then keys specific to the event. It then tracks that map as an ACTION fusion event under
 * pageName. Because later puts overwrite earlier ones, a key specific to the event beats a shared
 * key with the same name. When pageName is omitted, it comes from the PDP analytics use case and
 * is read again on every call.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase

class TradeInAnalyticsParamsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase
) {

    /**
     * Tracks a tap that opens the trade-in tool. modalName is accepted but never written into the
     * map.
     */
    fun invokeOnButtonClickEvent(subSection: String,
                                 pageFlow: String,
                                 modalName: String? = null,
                                 pageName: String = pdpAnalyticsParamsUseCase.pageNameForAnalytic) {
        val eventParams = mutableMapOf<String, String>().apply {
            putAll(analyticsCoreParamsUseCase())
            putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
            // Marks the "Device Trade-In" tool as started and not complete, which sets this event
            // apart from the estimate event that reports completion.
            putAll(analyticsCommonParamsUseCase.getCommonEventToolsParams("Device Trade-In", isToolComplete = false, isToolStart = true))
        }
        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParams
        )
    }

    /**
     * Tracks the loading of a trade-in modal, with modelName sent as the modal name.
     */
    fun invokeOnModelLoadEvent(subSection: String,
                               pageFlow: String,
                               modelName: String,
                               isToolAvailable: Boolean,
                               pageName: String = pdpAnalyticsParamsUseCase.pageNameForAnalytic) {
        val eventParams = mutableMapOf<String, String>().apply {
            putAll(analyticsCoreParamsUseCase())
            putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
            put(FusionParam.EVENT_DETAILS_MODAL_NAME.keyName, modelName)
            // The load flag is sent as the string "1", since every value in the map must be a
            // String.
            put(FusionParam.EVENT_DETAILS_MODAL_LOAD.keyName, "1")
            // The tool name is added only when the tool is available. Otherwise the event carries
            // only the modal name and the load flag.
            if (isToolAvailable) {
                put(FusionParam.EVENT_DETAILS_TOOL_NAME.keyName, "Device Trade-In")
            }
        }
        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParams
        )
    }

    /**
     * Tracks removal of a trade-in device. The tool name is always sent here.
     */
    fun invokeOnRemoveTradeInDeviceEvent(subSection: String,
                                         pageFlow: String,
                                         modelName: String,
                                         tradeInDevice: String,
                                         pageName: String = pdpAnalyticsParamsUseCase.pageNameForAnalytic) {
        val eventParams = mutableMapOf<String, String>().apply {
            putAll(analyticsCoreParamsUseCase())
            putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
            put(FusionParam.EVENT_DETAILS_MODAL_NAME.keyName, modelName)
            put(FusionParam.EVENT_DETAILS_TOOL_NAME.keyName, "Device Trade-In")
            // The device description goes under the trade-in estimate key, the same key the
            // estimate event uses, so the add and remove events can be matched.
            put(FusionParam.EVENT_DETAILS_TRADE_IN_ESTIMATE.keyName, tradeInDevice)
            put(FusionParam.EVENT_DETAILS_REMOVE_TRADE_IN.keyName, "1")
        }
        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParams
        )
    }

    /**
     * Tracks a completed trade-in estimate. It sets both the add flag and the tool-complete flag
     * to "1" along with the modal name and device.
     */
    fun invokeOnTradeInEstimateEvent(subSection: String,
                                     pageFlow: String,
                                     modelName: String,
                                     tradeInDevice: String,
                                     pageName: String = pdpAnalyticsParamsUseCase.pageNameForAnalytic) {
        val eventParams = mutableMapOf<String, String>().apply {
            putAll(analyticsCoreParamsUseCase())
            putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
            put(FusionParam.EVENT_DETAILS_TRADE_IN_ADD.keyName, "1")
            put(FusionParam.EVENT_DETAILS_TOOL_COMPLETE.keyName, "1")
            put(FusionParam.EVENT_DETAILS_MODAL_NAME.keyName, modelName)
            put(FusionParam.EVENT_DETAILS_TRADE_IN_ESTIMATE.keyName, tradeInDevice)
        }
        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParams
        )
    }
}
