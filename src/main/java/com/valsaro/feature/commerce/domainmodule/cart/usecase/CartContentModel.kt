/*
 * Mutable data holder for a cart's id, device name, full name and shipping options, each
 * defaulting to empty.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

data class CartContentModel(
    var cartId: String = "",
    var deviceName: String = "",
    var fullName: String = "",
    var shippingOptions: List<ShippingOption> = listOf()
)
