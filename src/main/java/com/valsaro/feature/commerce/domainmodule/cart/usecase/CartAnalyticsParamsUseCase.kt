/*
 * Builds analytics parameter maps for four cart interactions and passes each one to
 * CommerceAnalytics. The cart page view is sent as a page, while shipping-method updates, checkout
 * and item removal are sent as ACTION events. Every builder starts from the core params, adds the
 * common page params on top, then adds event flags and cart details. When two entries share a key,
 * the one added later replaces the earlier one. The page-load builder also stores the quote, which
 * getCartObjData returns later.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

class CartAnalyticsParamsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase
) {

    /**
     * Only setCartObjData assigns this, and invokeOnCartPageLoadEvent calls it. Reading it through
     * getCartObjData before either call throws UninitializedPropertyAccessException.
     */
    private lateinit var cartQuote: CartQuote

    fun invokeOnCartPageLoadEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        cartObj: CartQuote,
    ) {
        // The quote is stored before the params are built, so getCartObjData returns the quote of
        // the last page load. The other builders take a cartObj but do not store it.
        setCartObjData(cartObj)
        val eventParamsMap = mutableMapOf<String, Any>()
        // Core params go in first, so the common page params and event keys added after them
        // replace any entry with the same key.
        eventParamsMap.putAll(analyticsCoreParamsUseCase())
        eventParamsMap.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(
                subSection, pageFlow, pageName
            )
        )
        // Flags are sent as the string "1" rather than a number or boolean.
        eventParamsMap[FusionParam.EVENT_DETAILS_CART_VIEW.keyName] = "1"
        eventParamsMap.putAll(analyticsCommonParamsUseCase.getCartSummaryObject(cartObj))
        eventParamsMap[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] =
            analyticsCommonParamsUseCase.getProductList(cartObj)
        // This is sent as a page view rather than an event, unlike the other three builders.
        commerceAnalytics.trackCommerceFusionPage(pageName, eventParamsMap)
    }

    fun invokeOnUpdateOfShippingMethodEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        modalName: String,
        shippingMethod: String,
        shippingAmount: String
    ) {
        // This builder carries no cart data. The shipping method and amount come from the caller
        // as strings and are stored unchanged.
        val eventParamsMap = mutableMapOf<String, Any>()
        eventParamsMap.putAll(analyticsCoreParamsUseCase())
        eventParamsMap.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(
                subSection, pageFlow, pageName
            )
        )
        eventParamsMap[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = modalName
        // The value "1" flags that the modal named just above was loaded.
        eventParamsMap[FusionParam.EVENT_DETAILS_MODAL_LOAD.keyName] = "1"
        eventParamsMap[FusionParam.EVENT_DETAILS_SHIPPING_METHOD.keyName] = shippingMethod
        eventParamsMap[FusionParam.EVENT_DETAILS_SHIPPING_AMOUNT.keyName] = shippingAmount
        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParamsMap
        )
    }

    fun invokeOnCartCheckoutEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        cartObj: CartQuote,
    ) {
        val eventParamsMap = mutableMapOf<String, Any>()
        eventParamsMap.putAll(analyticsCoreParamsUseCase())
        eventParamsMap.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(
                subSection, pageFlow, pageName
            )
        )
        eventParamsMap[FusionParam.EVENT_CART_CHECKOUT.keyName] =
            "1"
        // A fixed ICID_LIST label naming the check out button click goes alongside the checkout
        // flag.
        eventParamsMap[FusionParam.EVENT_DETAILS_ICID_LIST.keyName] =
            "Button Click : Check out"
        // Cart summary entries are merged after the flags, so a summary key equal to one of them
        // would replace it.
        eventParamsMap.putAll(analyticsCommonParamsUseCase.getCartSummaryObject(cartObj))
        eventParamsMap[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] =
            analyticsCommonParamsUseCase.getProductList(cartObj)
        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParamsMap
        )
    }

    fun invokeOnCartItemRemovalEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        cartId: String,
        widgetName: String,
        cartObj: CartQuote,
        removeItemType: String,
        deviceType: String,
        accessoryId: String?,
    ) {
        val eventParamsMap = mutableMapOf<String, Any>()
        eventParamsMap.putAll(analyticsCoreParamsUseCase())
        eventParamsMap.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(
                subSection, pageFlow, pageName
            )
        )
        eventParamsMap[FusionParam.EVENT_CART_PRODUCT_REMOVE.keyName] =
            "1"
        // Instead of the full product list, this sends only what getRemovedProductList derives
        // from the quote, the removal type and accessoryId, which may be null.
        eventParamsMap[FusionParam.PRODUCT_ARRAY.keyName] =
            analyticsCommonParamsUseCase.getRemovedProductList(
                cartObj,
                removeItemType,
                accessoryId
            )
        // The cart id, device type and widget name come from the caller and are not read from
        // cartObj.
        eventParamsMap[FusionParam.CART_ID.keyName] = cartId
        eventParamsMap[FusionParam.DEVICE_TYPE.keyName] = deviceType
        eventParamsMap[FusionParam.WIDGET_NAME.keyName] = widgetName

        commerceAnalytics.trackCommerceFusionEvent(
            pageName,
            CommerceAnalyticsFusion.EventType.ACTION,
            eventParamsMap
        )
    }

    /**
     * This function is used to store the cart quote
     * */
    fun setCartObjData(cartObject: CartQuote) {
        // Each call replaces any earlier quote, so the last call wins.
        cartQuote = cartObject
    }

    /**
     * This function is used to get the cart quote
     * */
    fun getCartObjData() = cartQuote
}
