/*
 * Builds the analytics parameter map for a payment page load and sends it as a commerce page
 * event. The page name also names the tracked event.
 */
package com.valsaro.feature.commerce.domainmodule.payment.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

class PaymentAnalyticsParamsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics
) {
    fun invokePaymentPageLoadEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        cartObj: CartQuote
    ) {
        val paymentViewParamsMapObj = mutableMapOf<String, Any>()
        // Maps are merged in order: core, page, cart summary. A later map overwrites an earlier
        // one wherever keys repeat.
        paymentViewParamsMapObj.putAll(analyticsCoreParamsUseCase())
        paymentViewParamsMapObj.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName)
        )
        paymentViewParamsMapObj.putAll(analyticsCommonParamsUseCase.getCartSummaryObject(cartObj))
        // The product list is set last under its own key, replacing any value an earlier map put
        // there.
        paymentViewParamsMapObj[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] =
            analyticsCommonParamsUseCase.getProductList(cartObj)
        commerceAnalytics.trackCommerceFusionPage(
            name = pageName,
            builder = paymentViewParamsMapObj
        )
    }

}
