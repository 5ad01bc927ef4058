/*
 * Lists the commerce screens as routes, each a fixed path plus an optional query template with
 * {name} placeholders. route() joins the two, and withArgs fills the placeholders of that joined
 * string from a caller's map, so a route can be given either as a pattern or with real values.
 */
package com.valsaro.feature.commerce.presentationmodule.navigation

import com.valsaro.core.common.DestinationRoutes

enum class CommerceDestinationRoutes(private val route: String, private val args: String = "") :
    DestinationRoutes {
    /**
     * The productId query value comes from the placeholder named familyName, so callers fill it
     * with the key "familyName"; promoId and flowType use their own names.
     */
    PRODUCT_DETAILS("commerce/product_details", "?productId={familyName}&promoId={promoId}&flowType={flowType}"),
    TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE("commerce/tradein/verify_trade_in_device_condition"),
    TRADE_IN_VERIFY_PROMOTION_ROUTE("commerce/tradein/verify_trade_in_promotional_value"),
    VERIFY_TRADE_IN_QUESTIONNAIRE("commerce/tradein/verify_trade_in_questionnaire"),
    ADD_TRADE_IN_DEVICE("commerce/tradein/different_trade_in_device"),
    ADD_TRADE_IN_UNKNOWN_DEVICE("commerce/tradein/unknown_trade_in_device"),
    EDIT_TRADE_IN_DEVICE("commerce/tradein/edit_trade_in_device"),
    HOW_TRADE_IN_WORKS("commerce/tradein/how_trade_in_works", "?model={model}"),
    REVIEWS("commerce/reviews", "?productId={familyName}"),
    SPECIFICATIONS("commerce/specifications"),
    DEVICE_CONDITION_DETAILS("commerce/device_condition_details"),
    ACCESSORIES("commerce/accessories", "?cartId={cartId}&configurableProduct={configurableProduct}"),
    CART_DATALAYER_DEMO("commerce/cartDemo"),
    DEVICE_CONDITION_FAQ("commerce/deviceConditionFAQ"),
    EDIT_ADDRESS("commerce/edit_address", "?cartId={cartId}&configurableProduct={configurableProduct}"),
    CHECKOUT("commerce/checkout"),
    DEBUG_MENU("commerce/debug_menu"),
    PURCHASE_COMPLETE("commerce/purchase_complete"),
    IMEI_VALIDATION("commerce/imei_validation"),
    PRODUCT_LIST("commerce/plp", "?filter={filter}&firstName={firstName}&model={model}&phoneNumber={phoneNumber}"),
    LANDING_ROUTE("commerce/shopnative"),
    PLACE_YOUR_ORDER("commerce/place_your_order"),
    RATE_PLAN_CHANGE("commerce/rate_plan_change", "?cartId={cartId}");

    /**
     * Entries with no template return only the path, e.g. CHECKOUT gives "commerce/checkout".
     */
    override fun route(): String = route + args

    // Replaces each "{key}" placeholder in the route with its non-null value from args
    fun withArgs(args: Map<String, String>): String {
        var renderedRoute = this.route()
        args.keys.forEach {
            // replace swaps every occurrence; a key with no placeholder changes nothing, and a
            // placeholder with no key stays as literal text. Example: HOW_TRADE_IN_WORKS with
            // model=X1 gives "commerce/tradein/how_trade_in_works?model=X1".
            renderedRoute = renderedRoute.replace("{$it}", args[it] ?: return@forEach)
        }
        return renderedRoute
    }
}
