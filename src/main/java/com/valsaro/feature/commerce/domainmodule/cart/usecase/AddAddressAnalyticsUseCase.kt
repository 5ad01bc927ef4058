/*
 * Assembles the analytics payload for the add-address page load and reports it as a page event.
 * Four sources feed one insertion-ordered map in turn: core params, common page params, the cart
 * summary, and the cart's product list under its own key. The map and page name then go to the
 * page-tracking call.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import java.util.LinkedHashMap

class AddAddressAnalyticsUseCase(
    private val coreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics

) {
    fun invokeAddAddressPageLoadEvent(subSection: String, pageFlow: String, pageName: String, cartObj: CartQuote) {
        // A later putAll overwrites any key an earlier source already set, so on a duplicate key
        // the value from the later step wins.
        val analyticsData = LinkedHashMap<String, Any?>().apply {
            putAll(coreParamsUseCase())
            putAll(commonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
            putAll(commonParamsUseCase.getCartSummaryObject(cartObj))
            put(FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName,
                commonParamsUseCase.getProductList(cartObj)
            )
        }
        // The unchecked cast changes only the static type; the same map instance is passed on.
        commerceAnalytics.trackCommerceFusionPage(pageName, @Suppress("UNCHECKED_CAST") (analyticsData as Map<String, Any>))
    }
}
