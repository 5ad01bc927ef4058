/*
 * Builds and sends the analytics event for adding a protection plan to the cart. A mutable map is
 * filled in order with core params, common page params, the cart id, product data, an optional
 * cart-add flag and a fixed widget name. The map is then passed to CommerceAnalytics under the
 * page name.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.Service

class AddProtectionPlanAnalyticsUseCase(
  private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
  private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
  private val commerceAnalytics: CommerceAnalytics
) {

  /**
   * Tracks the "Add to Cart" click for a protection plan, using the cart's [Service]
   * entries as the product data.
   */
  operator fun invoke(
    subSection: String,
    pageFlow: String,
    pageName: String,
    cartObj: Cart,
    cartAdd: Boolean
  ) {
    val analyticsEventMap = mutableMapOf<String, Any>()
    // Because putAll and later assignments overwrite existing keys, a common page param replaces a
    // core param with the same key, and the fields set below replace both.
    analyticsEventMap.putAll(analyticsCoreParamsUseCase())
    analyticsEventMap.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))

    analyticsEventMap[FusionParam.CART_ID.keyName] = cartObj.cartId

    // Product data is taken from the cart's Service entries only, and the single result is wrapped
    // in a one-element list.
    val productCartData = analyticsCommonParamsUseCase.getProductCartData(cartObj, Service::class.java)
    analyticsEventMap[FusionParam.PRODUCT_INFO.keyName] = listOf(productCartData)
    // When cartAdd is false the key is left out entirely rather than written with another value.
    if (cartAdd) {
      analyticsEventMap[FusionParam.EVENT_DETAILS_CART_ADD.keyName] = "1"
    }
    analyticsEventMap[FusionParam.WIDGET_NAME.keyName] = "Button Click : Add to Cart"
    commerceAnalytics.trackCommerceFusionEvent(pageName, builder = analyticsEventMap)
  }
}
