/*
 * Lists the VIP screens as routes built like the commerce ones: a path plus an optional query
 * template, joined by route() and filled by withArgs from a key-value map.
 */
package com.valsaro.feature.commerce.presentationmodule.navigation

import com.valsaro.core.common.DestinationRoutes

enum class VIPDestinationRoutes(private val route: String, private val args: String = "") : DestinationRoutes {
    STATUS_DETAILS("vip/status_details"),
    /**
     * The productId value is bound to the familyName placeholder, so the map key must be
     * "familyName".
     */
    PRODUCT_DETAILS("vip/product_details", "?productId={familyName}&flowType={flowType}"),
    PRODUCT_LIST("vip/plp"),
    RESERVATION_CONFIRMATION("vip/reservation_confirmation");

    override fun route(): String = route + args

    // Replaces each "{key}" placeholder in the route with its non-null value from args
    fun withArgs(args: Map<String, String>): String {
        var renderedRoute = this.route()
        args.keys.forEach {
            renderedRoute = renderedRoute.replace("{$it}", args[it] ?: return@forEach)
        }
        return renderedRoute
    }
}
