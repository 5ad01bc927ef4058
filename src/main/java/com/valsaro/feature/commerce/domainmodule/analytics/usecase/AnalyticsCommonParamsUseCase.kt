/*
 * Assembles string-keyed analytics maps and hands them to CommerceAnalytics, either as page tracks
 * or as ACTION events. Each invoke method builds its map in the same order: the core parameters
 * from AnalyticsCoreParamsUseCase first, then the page sub-section, flow and name, then any
 * event-specific keys. Because later writes replace earlier ones, a page key overrides a core key
 * of the same name. A second group turns a Cart or a CartQuote into product maps, one product of
 * the first cart line at a time, chosen by a Class object. getProductCartList, getProductList and
 * getRemovedProductList collect those maps, and the cart summary builders count them or embed
 * them. The class keeps no state besides its two injected collaborators.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.usecase

import com.valsaro.analytics.CartSummaryParam
import com.valsaro.analytics.FusionParam
import com.valsaro.analytics.PRODUCT_TYPE
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.Device
import com.valsaro.feature.commerce.domainmodule.cart.model.Service
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

/**
 * Builds common analytics parameter maps and dispatches commerce analytics events.
 */
class AnalyticsCommonParamsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
) {
    /**
     * Sends the map through trackCommerceFusionPage under pageName, not as an ACTION event. Page
     * keys are written after the core parameters, so they win on a clash.
     */
    fun invokePageLoadEvent(subSection: String, pageFlow: String, pageName: String) {
        val analyticsParamsMap = mutableMapOf<String, Any>()
        analyticsParamsMap.putAll(analyticsCoreParamsUseCase.invoke())
        analyticsParamsMap.putAll(getCommonPageParamsMap(subSection, pageFlow, pageName))
        commerceAnalytics.trackCommerceFusionPage(pageName, analyticsParamsMap)
    }

    /**
     * Uses the same base as the page-load map and adds the modal name plus a fixed widget label
     * from getCommonButtonClickParam. The label never depends on any argument. The map is sent as
     * an ACTION event named pageName.
     */
    fun invokeButtonClickLoadEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        modalName: String
    ) {
        val analyticsParamsMap = mutableMapOf<String, Any>()
        analyticsParamsMap.putAll(analyticsCoreParamsUseCase.invoke())
        analyticsParamsMap.putAll(getCommonPageParamsMap(subSection, pageFlow, pageName))
        analyticsParamsMap.putAll(getCommonButtonClickParam(modalName))
        commerceAnalytics.trackCommerceFusionEvent(
            pageName, CommerceAnalyticsFusion.EventType.ACTION, analyticsParamsMap
        )
    }

    /**
     * Adds the modal name and a modal-load flag of "1" to the page keys, then sends them as an
     * ACTION event named pageName.
     */
    fun invokeModalLoadEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        modalName: String
    ) {
        val analyticsParamsMap = mutableMapOf<String, Any>()
        analyticsParamsMap.putAll(analyticsCoreParamsUseCase.invoke())
        analyticsParamsMap.putAll(getCommonPageParamsMap(subSection, pageFlow, pageName))
        analyticsParamsMap.putAll(getCommonModalLoadParams(modalName))
        commerceAnalytics.trackCommerceFusionEvent(
            pageName, CommerceAnalyticsFusion.EventType.ACTION, analyticsParamsMap
        )
    }

    /**
     * Works like invokeModalLoadEvent, with the fixed store-search text from
     * getStoreSearchModalParams added. The three event keys are written after the page keys, so
     * they override them on a clash.
     */
    fun invokeSearchStoreModalLoadEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        modalName: String
    ) {
        val analyticsParamsMap = mutableMapOf<String, Any>()
        analyticsParamsMap.putAll(analyticsCoreParamsUseCase.invoke())
        analyticsParamsMap.putAll(getCommonPageParamsMap(subSection, pageFlow, pageName))
        analyticsParamsMap.putAll(getStoreSearchModalParams(modalName))
        commerceAnalytics.trackCommerceFusionEvent(
            pageName, CommerceAnalyticsFusion.EventType.ACTION, analyticsParamsMap
        )
    }

    /**
     * A plain ACTION event named by action: category and intent fill the page's sub-section and
     * flow, and the label names the widget.
     */
    fun invokeGeneralEvent(category: String, intent: String, action: String, label: String) {
        val analyticsParamsMap = mutableMapOf<String, Any>()
        analyticsParamsMap.putAll(analyticsCoreParamsUseCase.invoke())
        // action is used twice: here as the page name, and below as the event name. The widget
        // name is set after the page keys, so label always ends up in the map.
        analyticsParamsMap.putAll(getCommonPageParamsMap(category, intent, action))
        analyticsParamsMap[FusionParam.WIDGET_NAME.keyName] = label
        commerceAnalytics.trackCommerceFusionEvent(
            action, CommerceAnalyticsFusion.EventType.ACTION, analyticsParamsMap
        )
    }

    /**
     * Marks a page load as an error. The error flag is always the string "1", and errorMessage is
     * stored as given, even when empty. The map goes out through trackCommerceFusionPage.
     */
    fun invokeGeneralErrorEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        errorMessage: String,
    ) {
        val analyticsParamsMap = mutableMapOf<String, Any>()
        analyticsParamsMap.putAll(analyticsCoreParamsUseCase.invoke())
        analyticsParamsMap.putAll(getCommonPageParamsMap(subSection, pageFlow, pageName))
        analyticsParamsMap[FusionParam.EVENT_DETAILS_ERROR.keyName] = "1"
        analyticsParamsMap[FusionParam.EVENT_DETAILS_ERROR_MESSAGE.keyName] = errorMessage
        commerceAnalytics.trackCommerceFusionPage(pageName, analyticsParamsMap)
    }

    /**
     * Returns a new map with exactly three keys on every call, so callers can merge it freely.
     * Each value is stored as passed, empty strings included.
     */
    fun getCommonPageParamsMap(
        subSection: String, pageFlow: String, pageName: String
    ): Map<String, String> = mutableMapOf<String, String>().apply {
        this[FusionParam.PAGE_SUB_SECTION.keyName] = subSection
        this[FusionParam.PAGE_FLOW_NAME.keyName] = pageFlow
        this[FusionParam.PAGE_NAME.keyName] = pageName
    }

    fun getCommonButtonClickParam(modalName: String): Map<String, String> = mutableMapOf<String, String>().apply {
        this[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = modalName
        this[FusionParam.WIDGET_NAME.keyName] = "Button Click : Pickup here"
    }

    /**
     * A tool flag key appears only when its Boolean is true, with the value "1". A false flag
     * leaves the key out instead of writing "0". For example, ("Finder", true, false) gives the
     * tool name and the complete flag only.
     */
    fun getCommonEventToolsParams(
        toolName: String, isToolComplete: Boolean, isToolStart: Boolean
    ): Map<String, String> = mutableMapOf<String, String>().apply {
        put(FusionParam.EVENT_DETAILS_TOOL_NAME.keyName, toolName)
        if (isToolComplete) {
            put(FusionParam.EVENT_DETAILS_TOOL_COMPLETE.keyName, "1")
        }
        if (isToolStart) {
            put(FusionParam.EVENT_DETAILS_TOOL_START.keyName, "1")
        }
    }

    /**
     * Has the same two keys as getCommonModalLoadParams, plus a store-search value that does not
     * depend on modalName.
     */
    private fun getStoreSearchModalParams(modalName: String): Map<String, String> = mutableMapOf<String, String>().apply {
        this[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = modalName
        this[FusionParam.EVENT_DETAILS_MODAL_LOAD.keyName] = "1"
        this[FusionParam.EVENT_STORE_SEARCH.keyName] = "BOPIS Store Search Freeform Text Entry"
    }

    /**
     * Returns the modal name plus a load flag of "1". invokeModalLoadEvent merges this map after
     * the page keys.
     */
    fun getCommonModalLoadParams(modalName: String): Map<String, String> = mutableMapOf<String, String>().apply {
        this[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = modalName
        this[FusionParam.EVENT_DETAILS_MODAL_LOAD.keyName] = "1"
    }

    /**
     * classType is compared with the Device, CartPlan, Service and Accessory class objects. Any
     * other value, including a product instance instead of its Class, falls through to the empty
     * map at the end. Money values are stored as Double.toString strings, so 35.0 becomes "35.0".
     * tradeInPrice is the exception and stays a Double.
     */
    fun <T> getProductCartData(
        cartObj: Cart,
        classType: T,
    ): Map<String, Any> {
        val deviceObject = mutableMapOf<String, Any>()
        val promoList: MutableList<Map<String, Any>> = mutableListOf()
        val creditObj: MutableList<Map<String, Any>> = mutableListOf()

        // Each branch returns its own map. Each promotion and credit gets its own map in its loop;
        // the Service branch collects its credits in the creditObj declared above.
        when (classType) {
            Device::class.java -> {
                // first() throws when the cart has an empty line list. A first line without a
                // device makes the cast fail.
                val device: Device = cartObj.lines?.first()?.device as Device
                if (device.upc.isNotEmpty()) {
                    deviceObject["id"] = device.upc
                }

                if (device.familyName.isNotEmpty()) {
                    deviceObject["name"] = device.familyName
                }

                // A missing line number becomes an empty string here, whereas buildProductParams
                // fails on it.
                deviceObject["lineNumber"] = cartObj.lines?.first()?.lineNumber ?: ""

                // Only an ADDALINE transaction marks the device as SIMCARDS. Every other code, and
                // a null one, gives CELLPHONES.
                deviceObject["subType"] =
                    if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) "SIMCARDS" else "CELLPHONES"

                deviceObject["type"] = "Hardgood"

                if (device.inventoryStatus.isNotEmpty()) {
                    deviceObject["availabilityStatus"] = device.inventoryStatus
                }
                // This builder uses the key imgUrl and copies the URL even when it is empty. The
                // CartQuote builder uses imageUrl and skips empty values.
                deviceObject["imgUrl"] = device.imageUrl

                // Fill price summary for devices
                deviceObject["dueMonthly"] = device.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                deviceObject["dueToday"] = device.price.priceSummary.payNowPrice.salePrice.amount.toString()

                // An EIP order records the monthly contract term as eipMonth, so a 24-month term
                // gives "24". Otherwise finType is FRP and eipMonth is "0".
                if (cartObj.isEipOrder) {
                    deviceObject["finType"] = "EIP"
                    deviceObject["eipMonth"] =
                        device.price.priceSummary.monthlyPrice.contractTerm.toString()
                } else {
                    deviceObject["finType"] = "FRP"
                    deviceObject["eipMonth"] = "0"
                }

                // retailPrice comes from the catalog price. salePrice repeats the monthly sale
                // price already stored as dueMonthly.
                deviceObject["retailPrice"] = device.price.catalogPrice.salePrice.amount.toString()
                deviceObject["salePrice"] = device.price.priceSummary.monthlyPrice.salePrice.amount.toString()

                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    deviceObject["deviceOrderType"] = "AAL"
                } else {
                    deviceObject["deviceOrderType"] = "Standard Upgrade"
                }

                val tradeIn = cartObj.lines?.firstOrNull()?.tradeIn
                // A trade-in adds its price only when non-zero and its type only when non-empty.
                // The price is stored as a Double, not a string.
                if (tradeIn != null && tradeIn.tradeInPrice.salePrice.amount != 0.0) {
                    deviceObject["tradeInPrice"] = tradeIn.tradeInPrice.salePrice.amount
                }

                if (tradeIn != null && tradeIn.tradeInType.isNotEmpty()) {
                    deviceObject["tradeInType"] = tradeIn.tradeInType
                }

                // associatedDeviceID uses the device family id here, while buildProductParams uses
                // the UPC.
                deviceObject["associatedDeviceID"] = device.familyId

                // associatedPlanID is set only when the first line has a plan with a non-null id.
                cartObj.lines?.firstOrNull()?.plan?.id?.let {
                    deviceObject["associatedPlanID"] = it
                }

                // Promotions come from the cart-wide subtotal, not from the product. Every product
                // branch therefore lists the same promotions.
                val promotions = cartObj.pricing.subTotal.promotions

                for (promo in promotions) {
                    val promotion = mutableMapOf<String, Any>()
                    val creditObj: MutableList<Map<String, Any>> = mutableListOf()
                    if (promo.promoName.isNotEmpty()) promotion["name"] = promo.promoName
                    if (promo.promoGroupId.isNotEmpty()) promotion["code"] = promo.promoGroupId
                    if (promo.discountValue.amount != 0.0) promotion["value"] =
                        promo.discountValue.amount.toString()
                    // Rule for subType. When the first line's autopay discount is false, any
                    // non-empty type except "auto_pay" is kept. When it is true, every non-empty
                    // type is kept. When the line, its monthly data or the flag is null, no
                    // subType is set. So a type of "auto_pay" appears only when the discount is
                    // true.
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && promo.promoType != "auto_pay") promotion["subType"] =
                        promo.promoType
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == true) promotion["subType"] =
                        promo.promoType

                    // Each credit map gets only its non-zero or non-empty fields, and it is added
                    // even if that leaves it empty. The credit list attaches to this promotion, so
                    // a promotion that has credits is never empty.
                    if (promo.promotionalCredits.isNotEmpty()) {
                        for (crd in promo.promotionalCredits) {
                            val credit = mutableMapOf<String, Any>()
                            if (crd.amount != 0.0) credit["amount"] = crd.amount.toString()
                            if (crd.contractTerm != 0) credit["term"] = crd.contractTerm.toString()
                            if (crd.creditType.isNotEmpty()) credit["type"] = crd.creditType
                            creditObj.add(credit)
                        }
                        promotion["credits"] = creditObj
                    }
                    // A promotion with no name, code, non-zero value, subType or credits is
                    // dropped. The promo key is added only when at least one promotion survives.
                    if (promotion.isNotEmpty()) {
                        promoList.add(promotion)
                    }
                }
                if (promoList.isNotEmpty()) {
                    deviceObject["promo"] = promoList
                }
                return deviceObject
            }

            CartPlan::class.java -> {
                val plan = mutableMapOf<String, Any>()

                // firstOrNull gives null for an empty line list or a line without a plan, and the
                // cast then fails. A CartPlan on the first line is therefore required.
                val cPlan: CartPlan = cartObj.lines?.firstOrNull()?.plan as CartPlan

                // The first SOC code is used both as id and as associatedPlanID, each only when it
                // exists and is not empty. Socs of ["A1", "B2"] report "A1" for both.
                val socIdArr = cPlan.socs.firstOrNull()
                if (socIdArr != null) {
                    if (socIdArr.isNotEmpty()) {
                        plan["id"] = socIdArr
                    }
                }

                if (cPlan.familyName.isNotEmpty()) {
                    plan["name"] = cPlan.familyName
                }

                plan["lineNumber"] = cartObj.lines?.first()?.lineNumber ?: ""

                // Plans always carry the fixed type and subtype, whatever the transaction code.
                plan["subType"] = "PLANS"
                plan["type"] = "Softgood"

                plan["dueMonthly"] = cPlan.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                plan["dueToday"] = cPlan.price.priceSummary.payNowPrice.salePrice.amount.toString()

                // Non-EIP plans report MRC rather than the FRP used for devices and accessories.
                // retailPrice below comes from the pay-now list price, not a catalog price.
                if (cartObj.isEipOrder) {
                    plan["finType"] = "EIP"
                    plan["eipMonth"] = cPlan.price.priceSummary.monthlyPrice.contractTerm.toString()
                } else {
                    plan["finType"] = "MRC"
                    plan["eipMonth"] = "0"
                }

                plan["retailPrice"] = cPlan.price.priceSummary.payNowPrice.listPrice.amount.toString()
                plan["salePrice"] = cPlan.price.priceSummary.monthlyPrice.salePrice.amount.toString()

                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    plan["deviceOrderType"] = "AAL"
                } else {
                    plan["deviceOrderType"] = "Standard Upgrade"
                }

                val associatedPlanId = cPlan.socs.firstOrNull()
                if (associatedPlanId != null && associatedPlanId.isNotEmpty()) {
                    plan["associatedPlanID"] = associatedPlanId
                }

                val promotions = cartObj.pricing.subTotal.promotions

                for (promo in promotions) {
                    val promotion = mutableMapOf<String, Any>()
                    val creditObj: MutableList<Map<String, Any>> = mutableListOf()
                    if (promo.promoName.isNotEmpty()) promotion["name"] = promo.promoName
                    if (promo.promoGroupId.isNotEmpty()) promotion["code"] = promo.promoGroupId
                    if (promo.discountValue.amount != 0.0) promotion["value"] =
                        promo.discountValue.amount.toString()
                    // Uses the same subType rule as the device branch.
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && promo.promoType != "auto_pay") promotion["subType"] =
                        promo.promoType
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == true) promotion["subType"] =
                        promo.promoType

                    if (promo.promotionalCredits.isNotEmpty()) {
                        for (crd in promo.promotionalCredits) {
                            val credit = mutableMapOf<String, Any>()
                            if (crd.amount != 0.0) credit["amount"] = crd.amount.toString()
                            if (crd.contractTerm != 0) credit["term"] = crd.contractTerm.toString()
                            if (crd.creditType.isNotEmpty()) credit["type"] = crd.creditType
                            creditObj.add(credit)
                        }
                        promotion["credits"] = creditObj
                    }

                    if (promotion.isNotEmpty()) {
                        promoList.add(promotion)
                    }

                }
                if (promoList.isNotEmpty()) {
                    plan["promo"] = promoList
                }
                return plan
            }

            Service::class.java -> {
                val productObject = mutableMapOf<String, Any>()

                // Only the first service of the first line is read. The cast fails when the line
                // has no services.
                val servicesAssociated =
                    cartObj.lines?.firstOrNull()?.services?.firstOrNull() as Service

                if (servicesAssociated.upc.isNotEmpty()) {
                    productObject["id"] = servicesAssociated.upc
                }
                if (servicesAssociated.familyName.isNotEmpty()) {
                    productObject["name"] = servicesAssociated.familyName
                }
                productObject["lineNumber"] = cartObj.lines?.first()?.lineNumber ?: ""
                productObject["subType"] = "SERVICES"
                productObject["type"] = "Softgood"
                productObject["dueMonthly"] = servicesAssociated.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                productObject["dueToday"] = servicesAssociated.price.priceSummary.payNowPrice.salePrice.amount.toString()
                // Services always report MRC with eipMonth "0", whatever isEipOrder says. They
                // carry no retail or sale price keys.
                productObject["finType"] = "MRC"
                productObject["eipMonth"] = "0"

                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    productObject["deviceOrderType"] = "AAL"
                } else {
                    productObject["deviceOrderType"] = "Standard Upgrade"
                }

                val promotions = cartObj.pricing.subTotal.promotions

                for (promo in promotions) {
                    val promotion = mutableMapOf<String, Any>()
                    if (promo.promoName.isNotEmpty()) promotion["name"] = promo.promoName
                    if (promo.promoGroupId.isNotEmpty()) promotion["code"] = promo.promoGroupId
                    if (promo.discountValue.amount != 0.0) promotion["value"] =
                        promo.discountValue.amount.toString()
                    // Uses the same subType rule as the device branch. These promotion maps never
                    // get a credits key.
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && promo.promoType != "auto_pay") promotion["subType"] =
                        promo.promoType
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == true) promotion["subType"] =
                        promo.promoType

                    // Credits from every promotion go into one list, and productObject["credits"]
                    // is reassigned to that same list. After promotions with 2 and 1 credits, it
                    // holds all 3.
                    if (promo.promotionalCredits.isNotEmpty()) {
                        for (crd in promo.promotionalCredits) {
                            val credit = mutableMapOf<String, Any>()
                            if (crd.amount != 0.0) credit["amount"] = crd.amount.toString()
                            if (crd.contractTerm != 0) credit["term"] = crd.contractTerm.toString()
                            if (crd.creditType.isNotEmpty()) credit["type"] = crd.creditType
                            creditObj.add(credit)
                        }
                        productObject["credits"] = creditObj
                    }
                    if (promotion.isNotEmpty()) promoList.add(promotion)
                }
                if (promoList.isNotEmpty()) {
                    productObject["promo"] = promoList
                }

                return productObject
            }
            Accessory::class.java -> {
                val productObject = mutableMapOf<String, Any>()
                // This branch declares its own lists, so it does not reuse the collections
                // declared at the top.
                val promoList: MutableList<Map<String, Any>> = mutableListOf()
                val creditObj: MutableList<Map<String, Any>> = mutableListOf()

                //Just add First Accessory
                val accessories =
                    cartObj.lines?.first()?.accessories?.first() as Accessory

                // The accessory id is used as the product id here, while buildProductParams uses
                // the accessory UPC.
                if (accessories.id.isNotEmpty()) {
                    productObject["id"] = accessories.id
                }
                if (accessories.familyName.isNotEmpty()) {
                    productObject["name"] = accessories.familyName
                }
                productObject["lineNumber"] = cartObj.lines?.first()?.lineNumber ?: ""
                productObject["subType"] = "ACCESSORIES"
                // Accessories are tagged Softgood in this builder and Hardgood in
                // buildProductParams.
                productObject["type"] = "Softgood"

                if (accessories.availability.isNotEmpty()) {
                    productObject["availabilityStatus"] = accessories.availability
                }
                if (accessories.imageUrl.isNotEmpty()) {
                    // The URL is wrapped in single quotes, so abc.png becomes 'abc.png'.
                    productObject["imageUrl"] = "'${accessories.imageUrl}'"
                }
                productObject["dueMonthly"] =
                    accessories.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                productObject["dueToday"] =
                    accessories.price.priceSummary.payNowPrice.salePrice.amount.toString()

                // EIP orders take the monthly contract term. Otherwise finType is FRP with
                // eipMonth "0", as for devices.
                if (cartObj.isEipOrder) {
                    productObject["finType"] = "EIP"
                    productObject["eipMonth"] =
                        accessories.price.priceSummary.monthlyPrice.contractTerm.toString()
                } else {
                    productObject["finType"] = "FRP"
                    productObject["eipMonth"] = "0"
                }

                productObject["retailPrice"] =
                    accessories.price.catalogPrice.salePrice.amount.toString()
                productObject["salePrice"] =
                    accessories.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    productObject["deviceOrderType"] = "AAL"
                } else {
                    productObject["deviceOrderType"] = "Standard Upgrade"
                }

                val promotions = cartObj.pricing.subTotal.promotions

                for (promo in promotions) {
                    val promotion = mutableMapOf<String, Any>()
                    if (promo.promoName.isNotEmpty()) promotion["name"] = promo.promoName
                    if (promo.promoGroupId.isNotEmpty()) promotion["code"] = promo.promoGroupId
                    if (promo.discountValue.amount != 0.0) promotion["value"] =
                        promo.discountValue.amount.toString()
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && promo.promoType != "auto_pay") promotion["subType"] =
                        promo.promoType
                    if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount != null && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == true) promotion["subType"] =
                        promo.promoType

                    // As in the service branch, one credit list is shared across all promotions
                    // and set on the product rather than on each promotion.
                    if (promo.promotionalCredits.isNotEmpty()) {
                        for (crd in promo.promotionalCredits) {
                            val accessoryCredit = mutableMapOf<String, Any>()
                            if (crd.amount != 0.0) accessoryCredit["amount"] = crd.amount.toString()
                            if (crd.contractTerm != 0) accessoryCredit["term"] = crd.contractTerm.toString()
                            if (crd.creditType.isNotEmpty()) accessoryCredit["type"] = crd.creditType
                            creditObj.add(accessoryCredit)
                        }
                        productObject["credits"] = creditObj
                    }

                    if (promotion.isNotEmpty()) promoList.add(promotion)

                }
                if (promoList.isNotEmpty()) {
                    productObject["promo"] = promoList
                }
                return productObject
            }

        }
        // Reached only when classType matches none of the four class objects.
        return mutableMapOf()
    }

    /**
     * Builds the summary for a CartQuote. Some keys are always written: cart id, the today and
     * monthly totals, the BOPIS value, and, on the confirmation page, payment type and order id.
     * The other keys appear only when their source value is present. The defaults let callers
     * outside order confirmation pass just the quote.
     */
    fun getCartSummaryObject(
        cartObj: CartQuote,
        isOrderConfirmationPage: Boolean = false,
        paymentMethodName: String = "",
        orderId: String = "",
        proxyOrderId: String = "",
        creditResult: String = ""
    ): Map<String, Any> {
        val cartSummaryObject = mutableMapOf<String, Any>()

        cartSummaryObject[CartSummaryParam.CART_ID.keyName] = cartObj.cartId

        cartObj.lines?.let {
            // Counts every line, while the item total below comes only from the products of the
            // first line.
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_LINE_COUNT.keyName] = it.size.toString()
        }

        // Calls getProductList, so the CartQuote builders and their preconditions apply. A first
        // line with a device, an ADDALINE plan and two services gives "4".
        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_TOTAL_ITEMS.keyName] =
            getProductList(cartObj).size.toString()

        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PRICE_DUE_TODAY.keyName] =
            cartObj.pricing.total.payNowPrice.salePrice.amount.toString()
        // Due today uses the pay-now sale price, but due monthly uses the monthly list price.
        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PRICE_DUE_MONTHLY.keyName] =
            cartObj.pricing.total.monthlyPrice.listPrice.amount.toString()
        cartObj.pricing.tax?.totalTax?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_TAXES_DUE_TODAY.keyName] = it.amount.toString()
        }

        // ADDALINE maps to BYOD and every other code to Cell Phone. The key is omitted when the
        // first line or its code is null.
        cartObj.lines?.firstOrNull()?.transactionCode?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_DEVICE_TYPE.keyName] = when (it) {
                TransactionCode.ADDALINE -> "BYOD"
                else -> "Cell Phone"
            }
        }

        // The autopay flag is stored as "true" or "false" and omitted when it is unknown.
        cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_AUTOPAY.keyName] = it.toString()
        }

        cartObj.shippingOptions?.displayName?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_SHIPPING_METHOD.keyName] = it
        }
        cartObj.shippingOptions?.cost?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_SHIPPING_AMOUNT.keyName] = it.amount.toString()
        }
        // BOPIS availability has the same fixed value for every cart.
        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_BOPIS_AVAILABILITY.keyName] = "Not Available"

        // Payment type and order id are written even when empty. Credit result and proxy order id
        // are written only when non-empty.
        if (isOrderConfirmationPage) {
            if (creditResult.isNotEmpty()) {
                cartSummaryObject[CartSummaryParam.EVENT_DETAILS_CREDIT_RESULT.keyName] = creditResult
            }
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PAYMENT_TYPE.keyName] = paymentMethodName
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_ORDERID.keyName] = orderId
            if (proxyOrderId.isNotEmpty()) {
                cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PROXY_ORDER_ID.keyName] = proxyOrderId
            }
        }
        return cartSummaryObject
    }

    /**
     * Builds the summary for a Cart and embeds the product list. TOTAL_ITEMS holds an Int here,
     * unlike the string in getCartSummaryObject. getProductCartList runs twice, once for the count
     * and once for the list, so both reflect the same cart.
     */
    fun getCartSummaryAccessoryObject(cartObj: Cart): Map<String, Any> {
        val cartSummaryObject = mutableMapOf<String, Any>()

        cartSummaryObject[CartSummaryParam.CART_ID.keyName] = cartObj.cartId

        cartObj.lines?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_LINE_COUNT.keyName] = it.size.toString()
        }

        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_TOTAL_ITEMS.keyName] = getProductCartList(cartObj).size

        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PRICE_DUE_TODAY.keyName] =
            cartObj.pricing.total.payNowPrice.salePrice.amount.toString()
        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PRICE_DUE_MONTHLY.keyName] =
            cartObj.pricing.total.monthlyPrice.listPrice.amount.toString()

        cartSummaryObject[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] = getProductCartList(cartObj)

        return cartSummaryObject
    }

    /**
     * Produces the same keys and values as getCartSummaryAccessoryObject for the same cart.
     */
    fun getCartSummaryProtectionObject(cartObj: Cart): Map<String, Any> {
        val cartSummaryObject = mutableMapOf<String, Any>()

        cartSummaryObject[CartSummaryParam.CART_ID.keyName] = cartObj.cartId

        cartObj.lines?.let {
            cartSummaryObject[CartSummaryParam.EVENT_DETAILS_LINE_COUNT.keyName] = it.size.toString()
        }

        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_TOTAL_ITEMS.keyName] = getProductCartList(cartObj).size

        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PRICE_DUE_TODAY.keyName] =
            cartObj.pricing.total.payNowPrice.salePrice.amount.toString()
        cartSummaryObject[CartSummaryParam.EVENT_DETAILS_PRICE_DUE_MONTHLY.keyName] =
            cartObj.pricing.total.monthlyPrice.listPrice.amount.toString()

        cartSummaryObject[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] = getProductCartList(cartObj)

        return cartSummaryObject
    }

    /**
     * Looks only at the first line. Entries come in this order: device, then the plan (only for
     * ADDALINE), then one entry per service, then one per accessory. A device, an ADDALINE plan,
     * two services and one accessory give five maps.
     */
    fun getProductCartList(cartObj: Cart): List<Map<String, Any>> {
        val productList: MutableList<Map<String, Any>> = mutableListOf()

        if (cartObj.lines?.firstOrNull()?.device != null) {
            productList.add(getProductCartData(cartObj, Device::class.java))
        }

        // Other transaction codes leave the plan out of the list, even when the line has one.
        if (cartObj.lines?.firstOrNull()?.transactionCode == TransactionCode.ADDALINE) {
            if (cartObj.lines?.first()?.plan != null) {
                productList.add(getProductCartData(cartObj, CartPlan::class.java))
            }
        }

        if (cartObj.lines?.firstOrNull()?.services != null && cartObj.lines?.firstOrNull()?.services?.isNotEmpty() == true) {
            // One map is added per service, so the list size counts the services of the first
            // line.
            for (service in cartObj.lines?.firstOrNull()?.services!!) {
                productList.add(getProductCartData(cartObj, Service::class.java))
            }
        }

        if (cartObj.lines?.firstOrNull()?.accessories != null && cartObj.lines?.firstOrNull()?.accessories?.isNotEmpty() == true) {
            for (accessory in cartObj.lines?.firstOrNull()?.accessories!!) {
                productList.add(getProductCartData(cartObj, Accessory::class.java))
            }
        }

        return productList
    }

    /**
     * CartQuote counterpart of getProductCartList, with the same order and filters. Each accessory
     * is passed by its index so that it gets its own map.
     */
    fun getProductList(cartObj: CartQuote): List<Map<String, Any>> {
        val productList: MutableList<Map<String, Any>> = mutableListOf()

        if (cartObj.lines?.firstOrNull()?.device != null) {
            productList.add(buildProductParams(cartObj, Device::class.java))
        }

        if (cartObj.lines?.firstOrNull()?.transactionCode == TransactionCode.ADDALINE) {
            if (cartObj.lines?.first()?.plan != null) {
                productList.add(buildProductParams(cartObj, CartPlan::class.java))
            }
        }

        if (cartObj.lines?.firstOrNull()?.services != null && cartObj.lines?.firstOrNull()?.services?.isNotEmpty() == true) {
            for (service in cartObj.lines?.firstOrNull()?.services!!) {
                productList.add(buildProductParams(cartObj, Service::class.java))
            }
        }

        if (cartObj.lines?.firstOrNull()?.accessories != null && cartObj.lines?.firstOrNull()?.accessories?.isNotEmpty() == true) {
            // index selects the accessory in buildProductParams, because the default empty
            // accessoryId takes the index path.
            for ((index, accessory) in cartObj.lines?.firstOrNull()?.accessories!!.withIndex()) {
                productList.add(buildProductParams(cartObj, Accessory::class.java, index = index))
            }
        }

        return productList
    }


    /**
     * removeItemType picks the products to report. Any value other than the device, accessory and
     * service types yields an empty list. For accessories, accessoryId chooses which accessory is
     * described.
     */
    fun getRemovedProductList(
        cartObj: CartQuote,
        removeItemType: String,
        accessoryId: String?
    ): List<Map<String, Any>> {
        val productList: MutableList<Map<String, Any>> = mutableListOf()

        when (removeItemType) {
            // A device removal reports the device and also the plan whenever the first line has
            // one, with no ADDALINE check.
            PRODUCT_TYPE.DEVICE.type -> {
                if (cartObj.lines?.first()?.device != null) {
                    productList.add(
                        buildProductParams(
                            cartObj,
                            Device::class.java
                        )
                    )
                }
                if (cartObj.lines?.first()?.plan != null) {
                    productList.add(
                        buildProductParams(
                            cartObj, CartPlan::class.java
                        )
                    )
                }
            }

            PRODUCT_TYPE.ACCESSORIES.type -> {
                val accessories = cartObj.lines?.first()?.accessories?.first()
                accessories.let {
                    productList.add(
                        buildProductParams(
                            cartObj,
                            Accessory::class.java,
                            accessoryId = accessoryId
                        )
                    )
                }
            }

            PRODUCT_TYPE.SERVICE.type -> {
                val services = cartObj.lines?.first()?.services?.first()
                services.let {
                    productList.add(
                        buildProductParams(
                            cartObj,
                            Service::class.java
                        )
                    )
                }
            }
        }

        return productList
    }

    /**
     * Only the four class objects select a branch; anything else returns an empty map before
     * promotions are read. Every branch requires a first line whose lineNumber is non-null, or the
     * !! throws. After the branch fills the product keys, the shared loop below appends the
     * quote's subtotal promotions.
     */
    private fun buildProductParams(
        cartObj: CartQuote,
        classType: Any?,
        accessoryId: String? = "",
        index: Int = 0
    ): Map<String, Any> {
        val productParamMap = mutableMapOf<String, Any>()
        // tempPromotion and tempCredit are replaced with new maps on each pass, so maps already
        // stored in the lists are not changed later.
        var tempPromotion = mutableMapOf<String, Any>()
        val promoList = mutableListOf<Map<String, Any>>()
        var tempCredit = mutableMapOf<String, Any>()
        // creditList collects the credits of all promotions across the loop. promoCredits below
        // holds only the current promotion's credits.
        val creditList = mutableListOf<Map<String, Any>>()
        val productObject: Any?

        when (classType) {
            Device::class.java -> {
                val deviceObject = cartObj.lines?.first()?.device as Device
                productObject = deviceObject
                if (deviceObject.upc.isNotEmpty()) {
                    productParamMap["id"] = deviceObject.upc
                }
                if (deviceObject.familyName.isNotEmpty()) {
                    productParamMap["name"] = deviceObject.familyName
                }
                productParamMap["lineNumber"] = cartObj.lines?.first()?.lineNumber!!
                val transactionCode = cartObj.lines?.firstOrNull()?.transactionCode
                productParamMap["subType"] =
                    if (transactionCode == TransactionCode.ADDALINE) "SIMCARDS" else "CELLPHONES"
                // Only an ADDALINE device whose simType reads ESIM in any letter case, such as
                // "esim", counts as Softgood. All others are Hardgood.
                val itemType =
                    if (transactionCode == TransactionCode.ADDALINE) {
                        val simType = deviceObject.simType.uppercase()
                        if (simType == "ESIM") "Softgood" else "Hardgood"
                    } else {
                        "Hardgood"
                    }
                productParamMap["type"] = itemType
                if (deviceObject.availability.isNotEmpty()) {
                    productParamMap["availabilityStatus"] = deviceObject.availability
                }
                if (deviceObject.imageUrl.isNotEmpty()) {
                    productParamMap["imageUrl"] = deviceObject.imageUrl
                }
                productParamMap["dueMonthly"] =
                    deviceObject.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                productParamMap["dueToday"] =
                    deviceObject.price.priceSummary.payNowPrice.salePrice.amount.toString()
                if (cartObj.isEipOrder) {
                    productParamMap["finType"] = "EIP"
                    productParamMap["eipMonth"] =
                        deviceObject.price.priceSummary.monthlyPrice.contractTerm.toString()
                } else {
                    productParamMap["finType"] = "FRP"
                    productParamMap["eipMonth"] = "0"
                }
                productParamMap["retailPrice"] =
                    deviceObject.price.catalogPrice.salePrice.amount.toString()
                productParamMap["salePrice"] =
                    deviceObject.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    productParamMap["deviceOrderType"] = "AAL"
                } else {
                    productParamMap["deviceOrderType"] = "Standard Upgrade"
                }
                // associatedDeviceID repeats the UPC and is left out when the UPC is empty.
                if (deviceObject.upc.isNotEmpty()) {
                    productParamMap["associatedDeviceID"] = deviceObject.upc
                }
                // Trade-in follows the Cart builder's rule: the price as a Double when non-zero,
                // the type when non-empty.
                val tradeIn = cartObj.lines?.first()?.tradeIn
                if (tradeIn != null && tradeIn.tradeInPrice.salePrice.amount != 0.0) {
                    productParamMap["tradeInPrice"] = tradeIn.tradeInPrice.salePrice.amount
                }
                if (tradeIn != null && tradeIn.tradeInType.isNotEmpty()) {
                    productParamMap["tradeInType"] = tradeIn.tradeInType
                }
            }

            CartPlan::class.java -> {
                val cPlan = cartObj.lines?.first()?.plan as CartPlan
                productObject = cPlan


                // socs.first() throws when the plan has no SOC codes. A non-empty first SOC
                // becomes both id and associatedPlanID.
                val socIdArr = cPlan.socs.first()
                if (socIdArr.isNotEmpty()) {
                    productParamMap["id"] = socIdArr
                }
                if (cPlan.familyName.isNotEmpty()) {
                    productParamMap["name"] = cPlan.familyName
                }
                productParamMap["lineNumber"] = cartObj.lines?.first()?.lineNumber!!
                productParamMap["subType"] = "PLANS"
                productParamMap["type"] = "Softgood"
                productParamMap["dueMonthly"] =
                    cPlan.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                productParamMap["dueToday"] =
                    cPlan.price.priceSummary.payNowPrice.salePrice.amount.toString()
                if (cartObj.isEipOrder) {
                    productParamMap["finType"] = "EIP"
                    productParamMap["eipMonth"] =
                        cPlan.price.priceSummary.monthlyPrice.contractTerm.toString()
                } else {
                    productParamMap["finType"] = "MRC"
                    productParamMap["eipMonth"] = "0"
                }
                productParamMap["retailPrice"] =
                    cPlan.price.priceSummary.payNowPrice.listPrice.amount.toString()
                productParamMap["salePrice"] =
                    cPlan.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    productParamMap["deviceOrderType"] = "AAL"
                } else {
                    productParamMap["deviceOrderType"] = "Standard Upgrade"
                }
                if (cPlan.socs.first().isNotEmpty()) {
                    productParamMap["associatedPlanID"] = cPlan.socs.first()
                }
            }

            Service::class.java -> {
                // Reads the first service of the first line. The cast fails when there is none.
                val serviceObject = cartObj.lines?.first()?.services?.first() as Service
                productObject = serviceObject
                if (serviceObject.upc.isNotEmpty()) {
                    productParamMap["id"] = serviceObject.upc
                }
                if (serviceObject.familyName.isNotEmpty()) {
                    productParamMap["name"] = serviceObject.familyName
                }
                productParamMap["lineNumber"] = cartObj.lines?.first()?.lineNumber!!
                productParamMap["subType"] = "SERVICES"
                productParamMap["type"] = "Softgood"
                productParamMap["dueMonthly"] =
                    serviceObject.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                productParamMap["dueToday"] =
                    serviceObject.price.priceSummary.payNowPrice.salePrice.amount.toString()
                // Services report MRC with eipMonth "0" regardless of isEipOrder, and carry no
                // retail or sale price.
                productParamMap["finType"] = "MRC"
                productParamMap["eipMonth"] = "0"
                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    productParamMap["deviceOrderType"] = "AAL"
                } else {
                    productParamMap["deviceOrderType"] = "Standard Upgrade"
                }
            }

            Accessory::class.java -> {
                // Without an accessory id the accessory at the given index is used
                val accessoryObject: Accessory = if (accessoryId.isNullOrEmpty() && accessoryId.isNullOrBlank() && accessoryId == "") {
                    cartObj.lines?.first()?.accessories?.get(index)
                } else {
                    cartObj.lines?.first()?.accessories?.firstOrNull { it.id == accessoryId }
                } as Accessory

                productObject = accessoryObject
                if (accessoryObject.upc.isNotEmpty()) {
                    productParamMap["id"] = accessoryObject.upc
                }
                if (accessoryObject.familyName.isNotEmpty()) {
                    productParamMap["name"] = accessoryObject.familyName
                }
                productParamMap["lineNumber"] = cartObj.lines?.first()?.lineNumber!!
                productParamMap["subType"] = "ACCESSORIES"
                productParamMap["type"] = "Hardgood"
                if (accessoryObject.availability.isNotEmpty()) {
                    productParamMap["availabilityStatus"] = accessoryObject.availability
                }
                if (accessoryObject.imageUrl.isNotEmpty()) {
                    productParamMap["imageUrl"] = "'${accessoryObject.imageUrl}'"
                }
                productParamMap["dueMonthly"] =
                    accessoryObject.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                productParamMap["dueToday"] =
                    accessoryObject.price.priceSummary.payNowPrice.salePrice.amount.toString()
                if (cartObj.isEipOrder) {
                    productParamMap["finType"] = "EIP"
                    productParamMap["eipMonth"] =
                        accessoryObject.price.priceSummary.monthlyPrice.contractTerm.toString()
                } else {
                    productParamMap["finType"] = "FRP"
                    productParamMap["eipMonth"] = "0"
                }
                productParamMap["retailPrice"] =
                    accessoryObject.price.catalogPrice.salePrice.amount.toString()
                productParamMap["salePrice"] =
                    accessoryObject.price.priceSummary.monthlyPrice.salePrice.amount.toString()
                if (cartObj.lines?.first()?.transactionCode == TransactionCode.ADDALINE) {
                    productParamMap["deviceOrderType"] = "AAL"
                } else {
                    productParamMap["deviceOrderType"] = "Standard Upgrade"
                }
            }

            else -> return productParamMap
        }

        // Promotions come from the quote's subtotal, so every product of one quote repeats the
        // same promotion list.
        val promotionsList = cartObj.pricing.subTotal.promotions
        for (promo in promotionsList) {
            tempPromotion = mutableMapOf()
            val promoCredits = mutableListOf<Map<String, Any>>()
            if (promo.promoName.isNotEmpty()) {
                tempPromotion["name"] = promo.promoName
            }
            if (promo.promoGroupId.isNotEmpty()) {
                tempPromotion["code"] = promo.promoGroupId
            }
            if (promo.discountValue.amount != 0.0) {
                tempPromotion["value"] = promo.discountValue.amount.toString()
            }
            // Any non-empty type is kept when the first line has an autopay discount. Every type
            // except auto_pay is kept when it has none. No subType is set when the flag is
            // unknown.
            if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == false && promo.promoType != "auto_pay") {
                tempPromotion["subType"] = promo.promoType
            }
            if (promo.promoType.isNotEmpty() && cartObj.lines?.firstOrNull()?.monthly?.hasAutoPayDiscount == true) {
                tempPromotion["subType"] = promo.promoType
            }
            if (promo.promotionalCredits.isNotEmpty()) {
                for (crd in promo.promotionalCredits) {
                    tempCredit = mutableMapOf()
                    if (crd.amount != 0.0) {
                        tempCredit["amount"] = crd.amount.toString()
                    }
                    if (crd.contractTerm != 0) {
                        tempCredit["term"] = crd.contractTerm.toString()
                    }
                    if (crd.creditType.isNotEmpty()) {
                        tempCredit["type"] = crd.creditType
                    }
                    // Each credit goes into both lists: creditList serves the service case, and
                    // promoCredits holds the current promotion's credits.
                    creditList.add(tempCredit)
                    promoCredits.add(tempCredit)
                }
                // Service credits are attached to the product itself
                if (classType == Service::class.java) {
                    // Reassigned on each promotion that has credits. After promotions with 2 and 1
                    // credits, the service's credits hold all 3, and its promotion maps get no
                    // credits key.
                    productParamMap["credits"] = creditList
                } else {
                    tempPromotion["credits"] = promoCredits
                }
            }
            // For a service, a promotion that had only credits is dropped here, because its
            // credits went onto the product.
            if (tempPromotion.isNotEmpty()) {
                promoList.add(tempPromotion)
            }
        }
        if (promoList.isNotEmpty()) {
            productParamMap["promo"] = promoList
        }

        return productParamMap
    }
}
