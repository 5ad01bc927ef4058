/*
 * Builds and sends product detail page analytics for three cases: an add-to-cart click, a modal
 * load and a page view. Each method starts a fresh map from the same core and common page
 * parameters, then layers its own event keys on top, so later entries replace earlier ones with
 * the same key. Add-to-cart and modal load are sent as action events, while the page view is sent
 * as a page track.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

class PDPAnalyticsParamsUseCase(
  private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
  private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
  private val commerceAnalytics: CommerceAnalytics,
) {

  var cartInfo: Cart ?=null
  var pageNameForAnalytic: String = ""
  /**
   * Reading this before it has been assigned throws UninitializedPropertyAccessException.
   */
  lateinit var reviewPageName: String


  /**
   * The icid entry is the text "Button Click : " followed by widgetName, for example "Button Click
   * : AddToCart", and the cart id is sent as a string.
   */
  fun invokeAddToCartEvent(cart: Cart, subSection: String, pageFlow: String, pageName: String, widgetName: String) {

    val map = LinkedHashMap<String, Any>()
    map.putAll(analyticsCoreParamsUseCase.invoke())
    map.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
    map[FusionParam.EVENT_DETAILS_CART_ADD.keyName] = "1"
    map[FusionParam.EVENT_DETAILS_CART_OPEN.keyName] = "1" // Add to cart Button click event will fire cart open as well as cart add
    map[FusionParam.CART_ID.keyName] = cart.cartId.toString()
    map[FusionParam.EVENT_DETAILS_ICID_LIST.keyName] = "Button Click : $widgetName"
    map[FusionParam.PRODUCT_INFO.keyName] = analyticsCommonParamsUseCase.getProductCartList(cart)
    commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, map)
  }

  /**
   * Modal load parameters are merged last, so they replace any core or page parameter with the
   * same key.
   */
  fun invokePDPModelPageLoadEvent(subSection: String, pageFlow: String, pageName: String, modalName:String) {

    val map = LinkedHashMap<String, Any>()
    map.putAll(analyticsCoreParamsUseCase.invoke())
    map.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
    map.putAll(analyticsCommonParamsUseCase.getCommonModalLoadParams(modalName))
    commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, map)
  }

  /**
   * The single productData map is wrapped in a one-element list for the product array, and the
   * view is reported through the page tracker rather than as an action event.
   */
  fun invokePDPPageLoadEvent(subSection: String, pageFlow: String, pageName: String, flowType: String, productData: Map<String,Any>){
    val map = LinkedHashMap<String, Any>()
    map.putAll(analyticsCoreParamsUseCase.invoke())
    map.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
    map[FusionParam.EVENT_DETAILS_PRODUCTVIEW.keyName] = "1"
    map[FusionParam.PAGE_FLOW_TYPE.keyName] = flowType
    map[FusionParam.PRODUCT_ARRAY.keyName] = listOf(productData)

    commerceAnalytics.trackCommerceFusionPage(pageName, map)
  }
}
