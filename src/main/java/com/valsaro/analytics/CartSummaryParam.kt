/*
 * Maps cart summary fields to the dotted analytics key strings they are reported under, kept in
 * keyName. Most keys sit under cdl.cart; CART_ID, the device type and the shipping keys have the
 * same strings as constants in FusionParam.
 */
package com.valsaro.analytics

enum class CartSummaryParam(val keyName: String) {
    CART_ID("cdl.cart.id"),
    EVENT_DETAILS_LINE_COUNT("cdl.cart.lineCount"),
    EVENT_DETAILS_TOTAL_ITEMS("cdl.cart.totalItems"),
    EVENT_DETAILS_PRICE_DUE_TODAY("cdl.cart.price.dueToday"),
    EVENT_DETAILS_PRICE_DUE_MONTHLY("cdl.cart.price.dueMonthly"),
    EVENT_DETAILS_TAXES_DUE_TODAY("cdl.cart.price.taxes.dueToday"),
    EVENT_DETAILS_TAXES_DUE_MONTHLY("cdl.cart.price.taxes.dueMonthly"),
    EVENT_DETAILS_DEVICE_TYPE("cdl.cart.deviceType"),
    EVENT_DETAILS_AUTOPAY("cdl.cart.autoPay"),
    EVENT_DETAILS_BOPIS_AVAILABILITY("cdl.cart.bopisAvailability"),
    EVENT_DETAILS_SHIPPING_METHOD("cdl.cart.shippingMethod"),
    EVENT_DETAILS_SHIPPING_AMOUNT("cdl.cart.shippingAmount"),
    /**
     * Unlike the rest, this key sits under cdl.user rather than cdl.cart.
     */
    EVENT_DETAILS_CREDIT_RESULT("cdl.user.creditResult"),
    EVENT_DETAILS_PAYMENT_TYPE("cdl.cart.paymentType"),
    EVENT_DETAILS_ORDERID("cdl.cart.orderID"),
    EVENT_DETAILS_PROXY_ORDER_ID("cdl.cart.proxyOrderID")
}
