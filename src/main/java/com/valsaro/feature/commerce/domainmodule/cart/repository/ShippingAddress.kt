/*
 * Serializable shipping address that builds its display strings once, when constructed.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

import kotlinx.serialization.Serializable

@Serializable
data class ShippingAddress(
    val firstName: String,
    val lastName: String,
    val address: String,
    val extraAddress: String,
    val city: String,
    val state: String,
    val zip: String
) {
    val fullName: String = "$firstName $lastName"
    /**
     * A blank extraAddress drops the comma too: "1 Main St" rather than "1 Main St, Apt 2".
     */
    val fullStreetAddress: String = "$address${if (extraAddress.isBlank()) "" else ", $extraAddress"}"
    val fullCityStateZip: String = "$city, $state $zip"
}
