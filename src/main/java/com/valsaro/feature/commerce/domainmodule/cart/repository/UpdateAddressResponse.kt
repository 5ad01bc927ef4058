/*
 * Pairs an address-update outcome code with the address that came back.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

data class UpdateAddressResponse(
    val responseCode: UpdateAddressResponseCode,
    val shippingAddress: ShippingAddress
)
