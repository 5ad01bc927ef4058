/*
 * Maps page, event, cart and product fields to the dotted analytics key strings they are reported
 * under, held in keyName. Several strings are shared, both within this enum and with
 * CartSummaryParam, so a lookup from keyName back to a constant cannot tell them apart.
 */
package com.valsaro.analytics

enum class FusionParam(val keyName: String) {
    PAGE_SITE_NAME("cdl.page.siteName"),
    PAGE_CHANNEL("cdl.page.channel"),
    PAGE_SUB_SECTION("cdl.page.subSection"),
    PAGE_NAME("cdl.page.name"),
    PAGE_TYPE("cdl.page.type"),
    PAGE_CAMPAIGN_LIST("cdl.page.campaignList"),
    PAGE_VARIANT("cdl.page.variant"),
    PAGE_ELEMENT_LOCATION("cdl.page.elementLocation"),
    PAGE_ASSET_TYPE("cdl.page.interaction.assetType"),
    PAGE_WIDGET_INTERACTION("cdl.page.widgetInteraction"),
    PAGE_INTERACTION_EVENT("cdl.page.interaction.pageEvent"),
    EVENT_TYPE("cdl.event.type"),
    PAGE_FLOW_NAME("cdl.page.flowName"),
    ENV_DATA_ARCHITECTURE("cdl.envData.architecture"),
    EVENT_DETAILS_MODAL_NAME("cdl.eventDetails.modalName"),
    /**
     * Keys with an events segment name events that happened, while other cdl.eventDetails keys
     * such as modalName or toolName carry detail values.
     */
    EVENT_DETAILS_MODAL_LOAD("cdl.eventDetails.events.modalLoad"),
    EVENT_DETAILS_SEARCH("cdl.eventDetails.events.search"),
    EVENT_DETAILS_NULL_SEARCH("cdl.eventDetails.events.nullSearch"),
    EVENT_DETAILS_TOOL_NAME("cdl.eventDetails.toolName"),
    EVENT_DETAILS_TOOL_START("cdl.eventDetails.events.toolStart"),
    EVENT_DETAILS_TOOL_RESULT("cdl.eventDetails.toolResult"),
    EVENT_DETAILS_TOOL_COMPLETE("cdl.eventDetails.events.toolComplete"),
    /**
     * cdl.cart is the parent path of the cart keys below and of every key in CartSummaryParam.
     */
    CART_INFO("cdl.cart"),
    EVENT_DETAILS_CART_VIEW("cdl.eventDetails.events.cartView"),
    EVENT_DETAILS_PRODUCT_LIST("cdl.cart.productList"),
    EVENT_DETAILS_SHIPPING_METHOD("cdl.cart.shippingMethod"),
    EVENT_DETAILS_SHIPPING_AMOUNT("cdl.cart.shippingAmount"),
    EVENT_CART_PRODUCT_REMOVE("cdl.eventDetails.events.cartRemove"),
    EVENT_CART_CHECKOUT("cdl.eventDetails.events.cartCheckout"),
    EVENT_DETAILS_ICID_LIST("cdl.page.icidList"),
    EVENT_DETAILS_ERROR("cdl.eventDetails.events.error"),
    EVENT_DETAILS_ERROR_MESSAGE("cdl.eventDetails.message"),
    EVENT_DETAILS_PAYMENT_METHOD_TYPE("cdl.eventDetails.paymentMethodType"),
    /**
     * Has the same key string as PRODUCT_INFO.
     */
    PRODUCT_ARRAY("cdl.product"),
    CART_ID("cdl.cart.id"),
    DEVICE_TYPE("cdl.cart.deviceType"),
    /**
     * Has the same key string as PAGE_WIDGET_NAME.
     */
    WIDGET_NAME("cdl.widgetName"),
    EVENT_DETAILS_CART_OPEN("cdl.eventDetails.events.cartOpen"),
    EVENT_DETAILS_CART_ADD("cdl.eventDetails.events.cartAdd"),
    PRODUCT_INFO("cdl.product"),
    EVENT_DETAILS_PRODUCTVIEW("cdl.eventDetails.events.productView"),
    PAGE_FLOW_TYPE("cdl.page.flowType"),
    PAGE_WIDGET_NAME("cdl.widgetName"),
    PAGE_WIDGET_HREF("cdl.widgetHref"),
    EVENT_DETAILS_PURCHASE("cdl.eventDetails.events.cartPurchase"),
    /**
     * This key ends in * rather than a field name; the individual cdl.cart fields are listed in
     * CartSummaryParam.
     */
    EVENT_DETAILS_CART_SUMMARY("cdl.cart.*"),
    EVENT_STORE_SEARCH("cdl.search.term"),
    EVENT_DETAILS_TRADE_IN_ESTIMATE("cdl.eventDetails.tradeInEstimate"),
    EVENT_DETAILS_REMOVE_TRADE_IN("cdl.eventDetails.events.tradeInRemove"),
    /**
     * Has the same key string as EVENT_DETAILS_PRODUCT_LIST.
     */
    ACCESSORIES_PRODUCT_LIST("cdl.cart.productList"),
    EVENT_DETAILS_TRADE_IN_ADD("cdl.eventDetails.events.tradeInAdd")
}
