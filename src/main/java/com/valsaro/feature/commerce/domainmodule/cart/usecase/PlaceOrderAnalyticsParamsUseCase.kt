/*
 * Collects analytics parameters for the place-your-order page load and sends them to the commerce
 * tracker in one call. The map is built in order from core parameters, common page parameters, an
 * optional card type, the cart summary and the product list, so a later step can replace a key set
 * earlier.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

class PlaceOrderAnalyticsParamsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics
) {
    fun invokeOnPlaceYourOrderPageLoadEvent(subSection: String, pageFlow: String, pageName: String, cartObj: CartQuote, cardType:String,isPaymentInfoSaved:Boolean) {
        val commerceFusionParamsFOrPage = mutableMapOf<String,Any>()
        commerceFusionParamsFOrPage.run {

            //Add default Commerce parameters
            putAll(analyticsCoreParamsUseCase.invoke())

            //Add page specific parameters
            putAll(
                analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection,
                pageFlow,
                pageName)
            )
            // The payment method type is added only when payment info is saved; otherwise the key
            // is absent unless the cart summary map supplies it. For example, cardType "Visa"
            // gives "Card : Visa".
            if(isPaymentInfoSaved) {
                put(
                    FusionParam.EVENT_DETAILS_PAYMENT_METHOD_TYPE.keyName,
                    "Card : " + cardType
                )
            }
            // Called with only the cart, unlike the confirmation page, which also passes a flag,
            // the payment name and the order id.
            putAll(analyticsCommonParamsUseCase.getCartSummaryObject(cartObj))

            //Product list Object
            put(FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName, analyticsCommonParamsUseCase.getProductList(cartObj))
        }


        commerceAnalytics.trackCommerceFusionPage(pageName,commerceFusionParamsFOrPage)
    }

}
