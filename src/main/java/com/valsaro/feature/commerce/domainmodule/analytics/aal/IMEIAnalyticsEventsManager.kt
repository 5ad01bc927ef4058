/*
 * Builds analytics payloads for a commerce flow and sends each one through CommerceAnalytics as an
 * ACTION event tagged with the page name. Every event starts from the core parameters, then adds
 * the common page parameters, then its own keys, so later entries win on any shared key. The
 * add-to-cart event also turns the cart's first line into a product-info list and keeps that cart
 * for later reads. The two compatibility-checker events share one shape and differ only in which
 * tool result they carry.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.aal

import com.valsaro.analytics.FusionParam.CART_ID
import com.valsaro.analytics.FusionParam.EVENT_DETAILS_CART_ADD
import com.valsaro.analytics.FusionParam.EVENT_DETAILS_CART_OPEN
import com.valsaro.analytics.FusionParam.EVENT_DETAILS_TOOL_RESULT
import com.valsaro.analytics.FusionParam.PRODUCT_INFO
import com.valsaro.analytics.FusionParam.WIDGET_NAME
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart

/**
 * The only state it holds is the cart from the most recent add-to-cart call; the other events do
 * not read or change it.
 */
class IMEIAnalyticsEventsManager(private val coreParamsUseCase: AnalyticsCoreParamsUseCase,
                                 private val commonParamsUseCase: AnalyticsCommonParamsUseCase,
                                 private val commerceAnalytics: CommerceAnalytics
) {

    /**
     * Stays null until invokeAddToCartEvent runs, and each later call replaces it, including with
     * null.
     */
    private var cart: Cart? = null
    /**
     * Read-only view of the stored cart, so callers cannot replace it.
     */
    val cartInfo: Cart? get() = cart

    /**
     * Returns a list with exactly one product map, built from the first cart line plus the
     * cart-level promotions; a null item still yields a map holding the fixed keys such as
     * subType, type, finType, eipMonth, deviceOrderType and portInType.
     */
    fun getProductData( item: Cart?, isPhysicalSimSelected: Boolean, isPortInValid: Boolean,
        portInIneligibilityReason: String): List<Map<String, Any?>> {
        // Only text values, promo value and the credits and promo lists are added when present, so
        // consumers must treat most keys as optional.
        val productInfo = ArrayList<Map<String, Any?>>()

        val products = mutableMapOf<String, Any?>()
        val productPromoInfo = mutableMapOf<String, Any?>()
        val productPromoData = ArrayList<Map<String, Any?>>()
        val productPromoCredits = mutableMapOf<String, Any?>()
        val productCredits = ArrayList<Map<String, Any?>>()

        // Each lookup restarts from lines.first(), so a non-null lines list is expected to hold at
        // least one entry.
        item?.lines?.first()?.device?.upc?.takeIf { it.isNotEmpty() }?.let {
            products["id"] = it
        }
        item?.lines?.first()?.device?.familyName?.takeIf { it.isNotEmpty() }?.let {
            products["name"] = it
        }

        products["subType"] = "SIMCARDS"
        // only physical pieces are shipped. And softgoods are digital
        products["type"] = if (isPhysicalSimSelected) "Hardgood" else "Softgood"

        item?.lines?.first()?.device?.availability?.takeIf { it.isNotEmpty() }?.let {
            products["availabilityStatus"] = it
        }
        // A zero amount is left out rather than sent, so a price of 25.0 becomes "25.0" and a
        // price of 0.0 adds no key.
        item?.lines?.first()?.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount.let {
            if (it != 0.0) {
                products["dueMonthly"] = it.toString()
            }
        }
        item?.lines?.first()?.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount.let {
            if (it != 0.0) {
                products["dueToday"] = it.toString()
            }
        }
        // Financed orders report the contract term as the month count, so a 24-month term gives
        // eipMonth "24"; other orders always report "0".
        if (item?.isEipOrder == true) {
            products["finType"] = "EIP"
            products["eipMonth"] = "${item.lines?.first()?.device?.price?.priceSummary?.monthlyPrice?.contractTerm}"
        } else {
            products["finType"] = "FRP"
            products["eipMonth"] = "0"
        }
        // retailPrice comes from the list price and salePrice from the sale price of the same
        // pay-now block, so a discount shows as two different values.
        item?.lines?.first()?.device?.price?.priceSummary?.payNowPrice?.listPrice?.amount.let {
            if (it != 0.0) {
                products["retailPrice"] = it.toString()
            }
        }
        item?.lines?.first()?.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount.let {
            if (it != 0.0) {
                products["salePrice"] = it.toString()
            }
        }
        products["deviceOrderType"] = "AAL"

        // Starts as eligible and is overridden only when the port-in is invalid, where the one
        // reason string checked selects the customer-specific label and any other reason gives the
        // generic one.
        products["portInType"] = "Port-In Eligible"
        if(!isPortInValid){
            if(portInIneligibilityReason == "TMOBILE_NUMBER"){
                products["portInType"] = "Port-In Ineligible TMO Cust"
            }else{
                products["portInType"] = "Port-In Ineligible"
            }
        }


        // Unlike the price fields, a null trade-in amount is skipped here by the safe call before
        // the zero check.
        item?.lines?.first()?.tradeIn?.tradeInPrice?.salePrice?.amount?.let {
            if (it != 0.0) {
                products["tradeInPrice"] = it.toString()
            }
        }
        item?.lines?.first()?.tradeIn?.tradeInType?.takeIf { it.isNotEmpty() }?.let {
            products["tradeInType"] = it
        }

        // Every promotion contributes at most one promo entry, and each of its credits is appended
        // to one shared credits list.
        item?.pricing?.subTotal?.promotions?.forEach {
            // The map is reused across iterations, so it is cleared first and copied with toMap
            // before being stored; without the copy every stored entry would show the last
            // promotion.
            productPromoInfo.clear()
            if (!it.promoName.isNullOrEmpty()) {
                productPromoInfo["name"] = it.promoName
            }
            if (!it.promoGroupId.isNullOrEmpty()) {
                productPromoInfo["code"] = it.promoGroupId
            }
            if (!(it.discountValue.amount == 0.0)) {
                productPromoInfo["value"] = it.discountValue.amount
            }
            // auto-pay promotions are only reported when the line has an auto-pay discount
            if (!it.promoType.isNullOrEmpty() && item?.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && it.promoType != "auto_pay") {
                productPromoInfo["subType"] = it.promoType
            } else if (!it.promoType.isNullOrEmpty() && item?.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == true) {
                productPromoInfo["subType"] = it.promoType
            }
            it.promotionalCredits?.let { promotionalCredits ->
                if (promotionalCredits.isNotEmpty()) {
                    // An empty credits list is skipped entirely, so it neither adds entries nor
                    // sets the credits key.
                    promotionalCredits.forEach { credit ->
                        productPromoCredits.clear()
                        if (credit.amount != 0.0) {
                            productPromoCredits["amount"] = "${credit.amount}"
                        }
                        if (credit.contractTerm != 0) {
                            productPromoCredits["term"] = "${credit.contractTerm}"
                        }
                        if (!credit.creditType.isNullOrEmpty()) {
                            productPromoCredits["type"] = "${credit.creditType}"
                        }
                        // Each credit is stored as a copy, even when all its fields were zero or
                        // empty, giving an empty map in that case.
                        productCredits.add(productPromoCredits.toMap())
                    }
                    // The list is shared across promotions, so the final credits key holds the
                    // credits of every promotion processed so far.
                    products["credits"] = productCredits
                }
            }
            // A promotion with no name, code, value or subType adds no promo entry.
            if (productPromoInfo.isNotEmpty()) {
                productPromoData.add(productPromoInfo.toMap())
            }
        }
        if (productPromoData.isNotEmpty()) {
            products["promo"] = productPromoData
        }
        productInfo.add(products)
        return productInfo
    }

    fun invokeAddToCartEvent(
        cart: Cart?, subSection: String, pageFlow: String, pageName: String,
        widgetName: String, isPhysicalSimSelected: Boolean, isPortInValid: Boolean, portInIneligibilityReason:String) {
        // Stored before the payload is built, so cartInfo reflects this cart even if tracking
        // fails afterwards.
        this.cart = cart
        val eventParams = mutableMapOf<String, Any?>()
        // Putting the core parameters first lets the page parameters and explicit keys below
        // replace any duplicate keys.
        eventParams.putAll(coreParamsUseCase.invoke())
        eventParams.putAll(commonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
        // Both the cart-open and cart-add counters are sent as "1" on every add.
        eventParams[EVENT_DETAILS_CART_OPEN.keyName] = "1"
        eventParams[EVENT_DETAILS_CART_ADD.keyName] = "1"
        eventParams[CART_ID.keyName] = "${cart?.cartId}"
        eventParams[WIDGET_NAME.keyName] = "Button Click : $widgetName"
        // Product info is always a one-element list built from the same cart stored above.
        eventParams[PRODUCT_INFO.keyName] =
            getProductData(cart, isPhysicalSimSelected, isPortInValid, portInIneligibilityReason)
        commerceAnalytics.trackCommerceFusionEvent(
            pageName, CommerceAnalyticsFusion.EventType.ACTION,
            @Suppress("UNCHECKED_CAST") (eventParams as Map<String, Any>)
        )
    }

    /**
     * A successful check attaches the tool result JSON; a failed check sends only the tool flags.
     */
    fun invokeESimCompatibilityCheckerEvent(
        subSection: String, pageFlow: String, pageName: String,
        isCheckCompatibilitySuccess: Boolean, eSimCompatibilityJson: String, toolName: String
    ) {
        val eventParams = mutableMapOf<String, Any?>()
        eventParams.putAll(coreParamsUseCase.invoke())
        eventParams.putAll(
            commonParamsUseCase.getCommonPageParamsMap(
                subSection,
                pageFlow,
                pageName
            )
        )

        // The two booleans for the tool parameters are swapped between the success and failure
        // cases.
        if (isCheckCompatibilitySuccess) {
            eventParams.putAll(
                commonParamsUseCase.getCommonEventToolsParams(
                    toolName,
                    true, false
                )
            )
            eventParams[EVENT_DETAILS_TOOL_RESULT.keyName] = eSimCompatibilityJson
        } else {
            eventParams.putAll(
                commonParamsUseCase.getCommonEventToolsParams(
                    toolName,
                    false, true
                )
            )
        }

        commerceAnalytics.trackCommerceFusionEvent(
            pageName, CommerceAnalyticsFusion.EventType.ACTION,
            @Suppress("UNCHECKED_CAST") (eventParams as Map<String, Any>)
        )
    }

    /**
     * Same flow as the eSIM checker, reporting the port-in check result instead.
     */
    fun invokePortInCompatibilityCheckerEvent(
        subSection: String, pageFlow: String, pageName: String,
        isPortInCompatibilitySuccess: Boolean, portInCompatibilityJson: String, toolName: String
    ) {
        val eventParams = mutableMapOf<String, Any?>()
        eventParams.putAll(coreParamsUseCase.invoke())
        eventParams.putAll(
            commonParamsUseCase.getCommonPageParamsMap(
                subSection,
                pageFlow,
                pageName
            )
        )

        // The port-in result JSON is sent only on success and is ignored otherwise.
        if (isPortInCompatibilitySuccess) {
            eventParams.putAll(
                commonParamsUseCase.getCommonEventToolsParams(
                    toolName,
                    true, false
                )
            )
            eventParams[EVENT_DETAILS_TOOL_RESULT.keyName] = portInCompatibilityJson
        } else {
            eventParams.putAll(
                commonParamsUseCase.getCommonEventToolsParams(
                    toolName,
                    false, true
                )
            )
        }

        commerceAnalytics.trackCommerceFusionEvent(
            pageName, CommerceAnalyticsFusion.EventType.ACTION,
            @Suppress("UNCHECKED_CAST") (eventParams as Map<String, Any>)
        )
    }
}
