/*
 * Builds and sends the page-load analytics event for the agreement page. It merges core params,
 * page params for the given section, flow and name, the cart summary, and the product list into
 * one ordered map. The map is then reported under the page name.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import java.util.LinkedHashMap

class AgreementAnalyticsUseCase(
    private val coreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics
) {
    fun invokeAgreementpageLoadEvent(subSection: String, pageFlow: String, pageName: String, cartObj: CartQuote) {
        // Merge order matters: a key supplied by a later source replaces the same key from an
        // earlier one, and the product list is written last.
        val analyticsData = LinkedHashMap<String, Any?>().apply {
            putAll(coreParamsUseCase())
            putAll(commonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
            putAll(commonParamsUseCase.getCartSummaryObject(cartObj))
            put(
                FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName,
                commonParamsUseCase.getProductList(cartObj)
            )
        }
        // The page name serves both as the tracking call's name and, through the common page
        // params, inside the payload.
        commerceAnalytics.trackCommerceFusionPage(pageName, @Suppress("UNCHECKED_CAST") (analyticsData as Map<String, Any>))
    }
}
