/*
 * Builds analytics parameter maps for adding a plan to the cart and for contact clicks, and
 * reports each one as an ACTION fusion event under the page name. The add-plan path first gets the
 * cached cart id as a flow from GetCachedCartIdUseCase. It builds and tracks the map in the lambda
 * given to dataResultMap, which receives that id. The empty collect drives the flow, so the call
 * suspends until the flow finishes. Contact clicks need no cart id and are tracked directly.
 */
package com.valsaro.feature.commerce.domainmodule.aal.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.model.AddToCartProductListData
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class RPCAnalyticsParamsUseCase constructor(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase
) {
    suspend fun invokeAddPlanToCartEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        widgetName: String,
        cartSize: Int,
        productListData: List<AddToCartProductListData>
    ) {
        // flowOn moves the upstream flow, including the cart-id lookup, onto Dispatchers.IO.
        // Without collect the flow is cold and nothing would be tracked.
        getCachedCartIdUseCase().dataResultMap { cartId ->
            val analyticsData = buildMap {
                putAll(analyticsCoreParamsUseCase())
                putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))

                // Here the first-add case comes from cartSize instead of the cart's lines. A value
                // of 0 or below sets both CART_ADD and CART_OPEN to "1", while 1 or more sets only
                // CART_ADD. For example, cartSize 0 sends both flags.
                val eventFusionParam = if (cartSize >= 1) {
                    FusionParam.EVENT_DETAILS_CART_ADD
                } else {
                    put(FusionParam.EVENT_DETAILS_CART_ADD.keyName, "1")
                    FusionParam.EVENT_DETAILS_CART_OPEN
                }

                put(eventFusionParam.keyName, "1")
                // The cart id comes from the cached value delivered to this lambda, not from a
                // parameter.
                put(FusionParam.CART_ID.keyName, cartId)
                put(FusionParam.WIDGET_NAME.keyName, "Button Click : $widgetName")
                put(FusionParam.PRODUCT_INFO.keyName, productListData.toString())
            }
            commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, analyticsData)
        }.flowOn(Dispatchers.IO).collect()
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun invokeContactClickEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        widgetName: String,
        widgetHref: String
    ) {
        val analyticsData = buildMap {
            putAll(analyticsCoreParamsUseCase())
            putAll(
                analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName)
            )
            // Unlike the add-to-cart events, the widget name is sent as given, with no "Button
            // Click : " prefix, and the link target goes in its own key.
            put(FusionParam.WIDGET_NAME.keyName, widgetName)
            put(FusionParam.PAGE_WIDGET_HREF.keyName, widgetHref)
        }
        commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, builder = analyticsData)
    }

}
