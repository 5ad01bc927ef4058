/*
 * Builds analytics parameter maps for accessory screens and sends them through CommerceAnalytics
 * as Fusion page or action events. Each public method starts from the core params, then adds the
 * common page params for the sub-section, flow and page name, then adds keys for its own event.
 * Because putAll and indexed assignment overwrite, a later layer wins when keys clash. Page loads
 * and general errors go out through trackCommerceFusionPage, while modal loads and add-to-cart go
 * through trackCommerceFusionEvent as ACTION events. buildProductInfo turns accessory items into
 * per-product maps for the add-to-cart event.
 */
package com.valsaro.feature.commerce.domainmodule.accessories

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption

class AccessoriesAnalyticsEventManager(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics
) {

    var paymentOption: PaymentOption = PaymentOption.EIP
    var productList: Map<String, Any> = mutableMapOf()

    /**
     * Returns one map per accessory, in input order, and a null list yields an empty list. Empty
     * strings and zero amounts are left out rather than sent. subType, type, finType, eipMonth and
     * promo are set on every map.
     */
    private fun buildProductInfo(item: List<Accessory>? ): MutableList<Map<String, Any>> {
        val productList: MutableList<Map<String, Any>> = mutableListOf()

        // Build the accessory map

        item?.forEach {
            val productMap: MutableMap<String, Any> = mutableMapOf()
            val promoList: MutableList<Map<String, Any>> = mutableListOf()

            // id, name and availabilityStatus are written only when non-empty, so a product map
            // can lack any of them.
            if (it.upc.isNotEmpty()) {
                productMap["id"] = it.upc
            }

            if (it.familyName.isNotEmpty()) {
                productMap["name"] = it.familyName
            }
            productMap["subType"] = "ACCESSORIES"
            productMap["type"] = "Hardgood"

            if (it.availability.isNotEmpty()) {
                productMap["availabilityStatus"] = it.availability
            }

            // Amounts are written with Double.toString, so a monthly sale amount of 25.0 is sent
            // as "25.0".
            val monthlyPrice = it.price.priceSummary.monthlyPrice.salePrice.amount
            if (monthlyPrice != 0.0) {
                productMap["dueMonthly"] = monthlyPrice.toString()
            }

            val paynowPrice = it.price.priceSummary.payNowPrice.salePrice.amount
            if (paynowPrice != 0.0) {
                productMap["dueToday"] = paynowPrice.toString()
            }

            // Any selectedPricingOption other than exactly "EIP", including another letter case,
            // falls back to FRP with eipMonth "0". For EIP, the monthly contract term is sent as
            // text, so a term of 24 gives "24".
            if(it.selectedPricingOption == "EIP"){
                productMap["finType"] = "EIP"
                productMap["eipMonth"] = it.price.priceSummary.monthlyPrice.contractTerm.toString()

            }else{
                productMap["finType"] = "FRP"
                productMap["eipMonth"] = "0"
            }

            // retailPrice comes from the pay-now list amount and, like the other amounts, is
            // skipped when it is zero.
            val retailPrice = it.price.priceSummary.payNowPrice.listPrice.amount
            if (retailPrice != 0.0) {
                productMap["retailPrice"] = retailPrice.toString()
            }

            // This reads the same pay-now sale amount as dueToday, so both keys carry the same
            // text whenever it is non-zero.
            val salePrice = it.price.priceSummary.payNowPrice.salePrice.amount
            if (salePrice != 0.0) {
                productMap["salePrice"] = salePrice.toString()
            }


            // Promotion Info
            it.price.promotions.forEach { promo ->
                val promoMap: MutableMap<String, Any> = mutableMapOf()
                // A fresh credit list is made for each promotion, so credits from one promotion
                // never appear under another.
                val creditList: MutableList<Any> = mutableListOf()

                if (promo.promoName.isNotEmpty()) {
                    promoMap["name"] = promo.promoName
                }
                if(promo.promoGroupId.isNotEmpty()){
                    promoMap["code"] = promo.promoGroupId
                }
                if(promo.discountValue.amount != 0.0) {
                    promoMap["value"] = promo.discountValue.amount.toString()
                }
                if(promo.promoType.isNotEmpty()) {
                    promoMap["subType"] = promo.promoType
                }

                if (promo.promotionalCredits.isNotEmpty()) {
                    promo.promotionalCredits.forEach { credits ->
                        val creditMap: MutableMap<String, Any> = mutableMapOf()

                        if(credits.amount != 0.0) {
                            creditMap["amount"] = credits.amount.toString()
                        }
                        if(credits.contractTerm != 0){
                            creditMap["term"] = credits.contractTerm.toString()
                        }
                        if(credits.creditType.isNotEmpty()) {
                            creditMap["type"] = credits.creditType
                        }
                        creditList.add(creditMap)
                    }
                    // The credits are stored as the list's toString text, not as a nested list,
                    // for example "[{amount=10.0, term=24}]". A promotion without credits gets no
                    // credits key.
                    promoMap["credits"] = creditList.toString()

                }
                promoList.add(promoMap)

            }
            // The promo list is flattened to text in the same way, so an accessory with no
            // promotions gets "[]".
            productMap["promo"] = promoList.toString()
            productList.add(productMap)
        }
        return productList
    }

    /**
     * Sends a modal load as an ACTION event named after the page. The modal params are added last
     * and override any clashing core or common keys.
     */
    fun invokeAccessoriesModelPageLoadEvent(subSection: String, pageFlow: String, pageName: String, modalName: String){

        val params = mutableMapOf<String, Any>()
        //Core Params
        params.putAll(analyticsCoreParamsUseCase.invoke())
        // Common params
        params.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
        // Modal load params
        params.putAll(analyticsCommonParamsUseCase.getCommonModalLoadParams(modalName))

        commerceAnalytics.trackCommerceFusionEvent(
            name =  pageName,
            eventType = CommerceAnalyticsFusion.EventType.ACTION ,
            builder = params
        )

    }


    /**
     * The cart summary fields and the product list are both derived from the whole Cart before the
     * page event is sent.
     */
    fun invokeAccessoriesPageLoadEvent(subSection: String, pageFlow: String, pageName: String, data: Cart){
        val params = mutableMapOf<String, Any>()
        //Core Params
        params.putAll(analyticsCoreParamsUseCase.invoke())
        //Common Params
        params.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
        //Cart Common Params
        params.putAll(analyticsCommonParamsUseCase.getCartSummaryAccessoryObject(data))
        params[FusionParam.EVENT_DETAILS_PRODUCT_LIST.keyName] = analyticsCommonParamsUseCase.getProductCartList(data)

        commerceAnalytics.trackCommerceFusionPage(
            name = pageName,
            builder = params
        )

    }

    fun invokeAddToCartEvent(
        cart: List<Accessory>?,
        subSection: String,
        pageFlow: String,
        pageName: String,
        widgetName: String,
        cartId: String,
        modalName:String
    ) {

        val params = mutableMapOf<String, Any>()
        //Core Params
        params.putAll(analyticsCoreParamsUseCase.invoke())
        //Page Load Params
        params.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(
                subSection,
                pageFlow,
                pageName
            )
        )

        // Cart Id
        params[FusionParam.CART_ID.keyName] = cartId

        params[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = modalName
        // For a null cart, size is null, which is not 0, so it takes the add-only branch. Only an
        // empty list also sets the cart-open flag.
        if (cart?.size == 0){
            //CartOpen
            params[FusionParam.EVENT_DETAILS_CART_ADD.keyName] = "1"
            params[FusionParam.EVENT_DETAILS_CART_OPEN.keyName] = "1"
        }else{
            //CartAdd
            params[FusionParam.EVENT_DETAILS_CART_ADD.keyName] = "1"
        }

        // The widget name gets a fixed prefix, so "Checkout" becomes "Button Click : Checkout".
        params[FusionParam.WIDGET_NAME.keyName] = "Button Click : ${widgetName}"
        params[FusionParam.EVENT_DETAILS_CART_ADD.keyName] = "1"
        // Product info goes in as a list of maps, while the promo and credit values inside each
        // map are already strings.
        params[FusionParam.PRODUCT_INFO.keyName] = buildProductInfo(cart)


        commerceAnalytics.trackCommerceFusionEvent(
            name =  pageName,
            eventType = CommerceAnalyticsFusion.EventType.ACTION,
            builder = params
        )

    }

    /**
     * Reports an error as a page event, with the error flag set to "1" and the message passed
     * through unchanged.
     */
    fun invokeGeneralErrorEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        errorMessage:String
    ) {

        val params = mutableMapOf<String, Any>()
        //Core Params
        params.putAll(analyticsCoreParamsUseCase.invoke())
        //Page Load Params
        params.putAll(analyticsCommonParamsUseCase.getCommonPageParamsMap(subSection,pageFlow,pageName))

        params[FusionParam.EVENT_DETAILS_ERROR.keyName] = "1"
        params[FusionParam.EVENT_DETAILS_ERROR_MESSAGE.keyName] = errorMessage


        commerceAnalytics.trackCommerceFusionPage(
            name = pageName,
            builder = params
        )
    }
}
