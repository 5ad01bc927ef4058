/*
 * Maps each analytics event to its dotted key string, which is read through keyName rather than
 * the entry name.
 */
package com.valsaro.giffen.core.analytics.fusion

enum class GiffenFusionParam(val keyName: String) {
    INTERACTION_TFN("cdl.page.interaction.tfn"),
    CART_CHECKOUT("cdl.cart.checkout"),
    CART_DEPOSIT("cdl.cart.deposit"),
    PAGE_NAME_VARIANT("cdl.page.variant"),
    CART_ADD("cdl.cart.add"),
    CART_REMOVE("cdl.cart.remove"),
    CART_VIEW("cdl.cart.view"),
    CART_ORDER_ID("cdl.cart.orderID"),
    CART_OPEN("cdl.cart.open"),
    /**
     * Unlike every other entry, this key has no "cdl." prefix and begins with "&&".
     */
    PRODUCTS("&&products"),
    CURRENT_CARRIER("cdl.app.currentCarrier"),
    PAGE_TRACK_CAMPAIGN_DISPLAYED("cdl.eventDetails.events.campaignDisplayed"),
    CAMPAIGN_VIEW("cdl.eventDetails.events.campaignView"),
    CAMPAIGN_CLICK("cdl.eventDetails.events.campaignClick"),
    CAMPAIGN_VIEW_CAMPAIGN_LIST("cdl.eventDetails.campaignList"),

}
