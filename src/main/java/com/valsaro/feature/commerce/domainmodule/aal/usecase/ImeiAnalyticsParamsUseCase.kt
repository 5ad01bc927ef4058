/*
 * Builds analytics parameter maps for add-to-cart and compatibility-check actions and sends each
 * one as an ACTION fusion event named after the page. Each map starts with the core params, then
 * the common page params built from subSection, pageFlow and pageName, then the event-specific
 * keys. Because later puts overwrite earlier ones, event keys win over base keys that share a
 * name. The add-to-cart path also keeps the last cart it was given, which getCartInfo returns.
 */
package com.valsaro.feature.commerce.domainmodule.aal.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.model.AddToCartProductListData
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

class ImeiAnalyticsParamsUseCase constructor(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics
) {
    /**
     * The cart from the most recent invokeAddToCartEvent call. It is null until that method runs,
     * or when it was passed a null cart.
     */
    private var cartInfo: Cart? = null
    fun getCartInfo(): Cart? {
        return cartInfo
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun invokeAddToCartEvent(
        cart: Cart?,
        subSection: String,
        pageFlow: String,
        pageName: String,
        widgetName: String,
        productListData: List<AddToCartProductListData>
    ) {
        // Stored before the map is built, so getCartInfo returns this cart even if building or
        // tracking the event later throws.
        cartInfo = cart

        val analyticsData = buildMap {
            putAll(analyticsCoreParamsUseCase())
            putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))

            // Only a non-null cart with an empty, non-null lines list counts as a first add, and
            // it gets both the cart-add and cart-open flags set to "1". A null cart or null lines
            // compares false and takes the else branch. For example, an empty cart sends CART_ADD
            // and CART_OPEN, while a null cart sends only CART_ADD.
            val eventFusionParam = if (cart?.lines?.isEmpty() == true) {
                put(FusionParam.EVENT_DETAILS_CART_ADD.keyName, "1")
                FusionParam.EVENT_DETAILS_CART_OPEN
            } else {
                FusionParam.EVENT_DETAILS_CART_ADD
            }

            put(eventFusionParam.keyName, "1")
            // With a null cart, the safe call yields null and toString turns it into the text
            // "null", so the cart-id key is always present.
            put(FusionParam.CART_ID.keyName, cart?.cartId.toString())
            // For example, widgetName "Add" is sent as "Button Click : Add".
            put(FusionParam.WIDGET_NAME.keyName, "Button Click : $widgetName")
            // The product list is sent in its toString form, so the value's format follows
            // AddToCartProductListData's toString.
            put(FusionParam.PRODUCT_INFO.keyName, productListData.toString())
        }
        commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, analyticsData)
    }

    /**
     * On success, the tool params mark the tool complete and the result JSON is added. Otherwise
     * the tool is marked as started, not complete, and eSimCompatibilityJson is not sent at all.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun invokeESimCompatibilityCheckerEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        isCheckCompatibilitySuccess: Boolean,
        eSimCompatibilityJson: String,
        toolName: String
    ) {
        val analyticsData = buildMap {
            putAll(analyticsCoreParamsUseCase())
            putAll(
                analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName)
            )
            if (isCheckCompatibilitySuccess) {
                putAll(
                    analyticsCommonParamsUseCase.getCommonEventToolsParams(
                        toolName = toolName,
                        isToolComplete = true,
                        isToolStart = false
                    )
                )
                put(FusionParam.EVENT_DETAILS_TOOL_RESULT.keyName, eSimCompatibilityJson)
            } else {
                putAll(
                    analyticsCommonParamsUseCase.getCommonEventToolsParams(
                        toolName = toolName,
                        isToolComplete = false,
                        isToolStart = true
                    )
                )
            }
        }

        commerceAnalytics.trackCommerceFusionEvent(
            name = pageName,
            eventType = CommerceAnalyticsFusion.EventType.ACTION,
            builder = analyticsData
        )
    }

    /**
     * Same shape as the eSim event but fed with port-in data: success marks the tool complete and
     * adds portInCompatibilityJson as the tool result. Failure marks only a tool start, with no
     * result key.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun invokePortInCompatibilityCheckerEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        isPortInCompatibilitySuccess: Boolean,
        portInCompatibilityJson: String,
        toolName: String
    ) {
        val analyticsData = buildMap {
            putAll(analyticsCoreParamsUseCase())
            putAll(
                analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName)
            )

            if (isPortInCompatibilitySuccess) {
                putAll(
                    analyticsCommonParamsUseCase.getCommonEventToolsParams(
                        toolName = toolName,
                        isToolComplete = true,
                        isToolStart = false
                    )
                )
                put(FusionParam.EVENT_DETAILS_TOOL_RESULT.keyName, portInCompatibilityJson)
            } else {
                putAll(
                    analyticsCommonParamsUseCase.getCommonEventToolsParams(
                        toolName = toolName,
                        isToolComplete = false,
                        isToolStart = true
                    )
                )
            }
        }

        commerceAnalytics.trackCommerceFusionEvent(
            name = pageName,
            eventType = CommerceAnalyticsFusion.EventType.ACTION,
            builder = analyticsData
        )
    }
}
