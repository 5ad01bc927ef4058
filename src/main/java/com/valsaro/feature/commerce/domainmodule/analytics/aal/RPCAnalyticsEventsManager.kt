/*
 * Builds analytics event maps for the add-a-line plan flow and sends them to commerceAnalytics as
 * action events. Each invoke method merges the core parameters and the common page parameters into
 * a fresh map and then adds its own keys, so later puts win on any key clash. For add-to-cart,
 * getProductData turns the cart's first line, plan pricing and promotions into one product map,
 * wrapped in a one-element list that becomes the product-info value. No state is kept between
 * calls.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.aal

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase

@StabilityInferred(parameters = 1)
class RPCAnalyticsEventsManager(
    private val coreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
    private val cachedCartIdUseCase: GetCachedCartIdUseCase
) {

    /**
     * Always returns a list of exactly one map, even for a null cart, and reads only the first
     * line of the cart. Example: a null cart yields subType PLANS, type Softgood, finType MRC,
     * eipMonth "0", deviceOrderType AAL and the string "null" for dueMonthly, dueToday,
     * retailPrice and salePrice.
     */
    fun getProductData(item: Cart?): List<Map<String, Any>> {
        val list: MutableList<Map<String, Any>> = ArrayList()

        val map: MutableMap<String, Any> = LinkedHashMap()
        // Each promotion and each credit gets its own map, built inside its loop.
        val listUsage: MutableList<Any> = ArrayList()
        // Declared outside the promotion loop, so the credits of every promotion collect in this
        // one list, which is stored under credits on the product map rather than on each promotion
        // map.
        val listCredit: MutableList<Any> = ArrayList()

        // An empty lines or socs list is treated the same as a null one.
        item?.lines?.firstOrNull()?.plan?.socs?.firstOrNull()?.let {
            if (it.isNotEmpty()) {
                map["id"] = it
            }
        }

        item?.lines?.firstOrNull()?.plan?.familyName?.let {
            if (it.isNotEmpty()) {
                map["name"] = it
            }
        }

        map["subType"] = "PLANS"
        map["type"] = "Softgood"

        // A missing amount is still reported, as "null"; only a zero amount is skipped
        val dueMonthly = item?.lines?.firstOrNull()?.monthly?.priceInSummary?.amount
        if (dueMonthly != 0.0) {
            map["dueMonthly"] = dueMonthly.toString()
        }

        val dueToday = item?.lines?.firstOrNull()?.today?.priceInSummary?.amount
        if (dueToday != 0.0) {
            map["dueToday"] = dueToday.toString()
        }

        // A null cart or a null flag takes the MRC branch.
        if (item?.isEipOrder == true) {
            map["finType"] = "EIP"
            // If any link in this chain is null, eipMonth is the string "null" rather than being
            // left out.
            val eipMonth = item.lines?.firstOrNull()?.plan?.price?.priceSummary?.monthlyPrice?.contractTerm.toString()
            map["eipMonth"] = eipMonth
        } else {
            map["finType"] = "MRC"
            map["eipMonth"] = "0"
        }

        val retailPrice = item?.lines?.firstOrNull()?.plan?.price?.priceSummary?.payNowPrice?.listPrice?.amount
        if (retailPrice != 0.0) {
            map["retailPrice"] = retailPrice.toString()
        }

        val salePrice = item?.lines?.firstOrNull()?.plan?.price?.priceSummary?.payNowPrice?.salePrice?.amount
        if (salePrice != 0.0) {
            map["salePrice"] = salePrice.toString()
        }

        map["deviceOrderType"] = "AAL"

        item?.pricing?.subTotal?.promotions?.forEach { promotion ->
            val promoMap: MutableMap<String, Any> = LinkedHashMap()

            if (promotion.promoName.isNotEmpty()) {
                promoMap["name"] = promotion.promoName
            }

            if (promotion.promoGroupId.isNotEmpty()) {
                promoMap["code"] = promotion.promoGroupId
            }

            // Zero discounts are dropped; for example, 10.0 is stored as "10.0".
            promotion.discountValue.amount.takeIf { it != 0.0 }?.let {
                promoMap["value"] = it.toString()
            }

            // Example: with hasAutoPayDiscount false, an "auto_pay" promotion gets no subType but
            // any other type keeps it. With true, every non-empty type is kept. When the flag is
            // null, neither branch matches and no subType is set.
            if (promotion.promoType.isNotEmpty() &&
                item?.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && promotion.promoType != "auto_pay"
            ) {
                promoMap["subType"] = promotion.promoType
            } else if (promotion.promoType.isNotEmpty() && item?.lines?.firstOrNull()
                    ?.monthly?.hasAutoPayDiscount == true
            ) {
                promoMap["subType"] = promotion.promoType
            }

            if (promotion.promotionalCredits.isNotEmpty()) {

                promotion.promotionalCredits.forEach { credit ->
                    val creditMap: MutableMap<String, Any> = LinkedHashMap()
                    credit.amount
                        .takeIf { it != 0.0 }
                        ?.let { creditMap["amount"] = it.toString() }

                    // A term of 0 is left out; for example, 24 becomes "24".
                    credit.contractTerm.takeIf { it != 0 }
                        ?.let { creditMap["term"] = it.toString() }

                    if (credit.creditType.isNotEmpty()) {
                        creditMap["type"] = credit.creditType
                    }
                    listCredit.add(creditMap)
                }

                map["credits"] = listCredit
            }

            // A promotion whose fields were all empty or zero is not listed, but its credits were
            // still collected above.
            if (promoMap.isNotEmpty()) {
                listUsage.add(promoMap)
            }
        }

        if (listUsage.isNotEmpty()) {
            map["promo"] = listUsage
        }

        list.add(map)
        return list

    }

    fun invokeAddPlanToCartEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        widgetName: String,
        cart: Cart?
    ) {
        // Core params go in first, then page params, then the event keys, so each later source
        // overrides an earlier one on the same key.
        val map = mutableMapOf<String, Any>()
        map.putAll(coreParamsUseCase.invoke())
        map.putAll(commonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))

        map[FusionParam.EVENT_DETAILS_CART_ADD.keyName] = "1"

        val cartId = cart?.cartId

        // The cart id key is left out, not sent as null, when the cart or its id is missing.
        if (cartId != null) {
            map[FusionParam.CART_ID.keyName] = cartId
        }

        // The widget name gets a fixed prefix here, while the contact click event sends widgetName
        // unchanged.
        map[FusionParam.WIDGET_NAME.keyName] = "Button Click : $widgetName"
        map[FusionParam.PRODUCT_INFO.keyName] = getProductData(cart)

        commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, map)
    }

    /**
     * Uses the same parameter merge as the add-to-cart event but adds no cart data, only the
     * widget name and its href.
     */
    fun invokeContactClickEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        widgetName: String,
        widgetHref: String
    ) {
        val map = mutableMapOf<String, Any>()
        map.putAll(coreParamsUseCase.invoke())
        map.putAll(commonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))

        map[FusionParam.WIDGET_NAME.keyName] = widgetName
        map[FusionParam.PAGE_WIDGET_HREF.keyName] = widgetHref
        commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, map)
    }
}
