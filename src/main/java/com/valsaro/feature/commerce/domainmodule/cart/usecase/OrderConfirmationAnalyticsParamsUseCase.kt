/*
 * Builds the analytics parameter map for the order confirmation page load and hands it to the
 * commerce analytics tracker. The single method fills one mutable map in a fixed order: core
 * parameters, common page parameters, the purchase and payment entries, the cart summary and the
 * product list. Only then is the finished map tracked under the page name.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

class OrderConfirmationAnalyticsParamsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase
) {
    /**
     * Later writes replace earlier ones for the same key, so the order of the steps below decides
     * which value wins in the tracked map.
     */
    fun invokeOrderConfirmationPageLoadEvent(subSection: String, pageFlow: String, pageName: String,
                                             cartObj: CartQuote, paymentMethodName: String,orderId:String) {
        val commerceFusionParamsFOrPage = mutableMapOf<String,Any>()
        commerceFusionParamsFOrPage.run {

            //Add default Commerce parameters
            putAll(analyticsCoreParamsUseCase.invoke())

            //Add page specific parameters
            putAll(
                analyticsCommonParamsUseCase.getCommonPageParamsMap(
                    subSection,
                    pageFlow,
                    pageName
                )
            )

            //Add page specific parameters
            put(
                FusionParam.EVENT_DETAILS_PURCHASE.keyName, "1"
            )

            // The payment name is always sent with a prefix, so "Visa" becomes "Card : Visa"; the
            // place-order page adds this entry only when payment info is saved.
            put(
                FusionParam.EVENT_DETAILS_PAYMENT_METHOD_TYPE.keyName, "Card : " + paymentMethodName
            )

            // Unlike the place-order page, the summary here is requested with the flag true, the
            // payment name and the order id.
            putAll(analyticsCommonParamsUseCase.getCartSummaryObject(cartObj, true, paymentMethodName, orderId))

            //Product list Object
            put(
                FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName,
                analyticsCommonParamsUseCase.getProductList(cartObj)
            )
        }

        // Tracking happens once, after the map is complete; pageName feeds both the common page
        // parameters and the tracked page.
        commerceAnalytics.trackCommerceFusionPage(pageName, commerceFusionParamsFOrPage)
    }
}
