/*
 * Needs cartId and accessToken; lineId, deviceId and accessoryId may each be null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class RemoveFromCartRequest(
    val lineId: String?,
    val deviceId: String?, val accessoryId: String?, val cartId: String,
    val accessToken: String
)
