/*
 * Enumerates analytics parameter keys, each holding in keyName the dotted string used as a map key
 * in tracking data. The constant name and keyName differ, so code building tracking maps must use
 * keyName.
 */
package com.valsaro.giffen.core.analytics.fusion

/**
 * Keeps the IDE spell checker from flagging the dotted key strings.
 */
@Suppress("SpellCheckingInspection" )
enum class FusionParam(val keyName: String){
    EVENT_TYPE("cdl.event.type"),

    PAGE_CATEGORY("cdl.page.category"),
    INTERACTION_ASSET_TYPE("cdl.page.interaction.assetType"),
    WIDGET_INTERACTION("cdl.page.widgetInteraction"),
    USER_SELECTION("cdl.page.interaction.userSelection"),
    SEARCH_RESULT_SELECTED("cdl.search.resultSelected"),
    PAGE_CHANNEL("cdl.page.channel"),
    PAGE_SUB_SECTION("cdl.page.subSection"),
    PAGE_NAME("cdl.page.name"),
    PAGE_TYPE("cdl.page.type"),
    SEARCH_RESULT_CATEGORY("cdl.search.resultCategory"),
    LOGIN_RESULT("cdl.login.result"),
    LOGIN_METHOD("cdl.login.method"),
    ERROR_EVENT("cdl.error.event"),
    ALERT_MESSAGE("cdl.alert.message"),
    PAGE_DYNAMIC_VALUE("cdl.page.dynamicValue"),
    TRANSACTION_NAME("cdl.page.interaction.transactionName"),
    INTERACTION_PAGE_EVENT("cdl.page.interaction.pageEvent"),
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
     * This is the only key here without the cdl. prefix.
     */
    PRODUCTS("&&products"),
    CURRENT_CARRIER("cdl.app.currentCarrier")
}
