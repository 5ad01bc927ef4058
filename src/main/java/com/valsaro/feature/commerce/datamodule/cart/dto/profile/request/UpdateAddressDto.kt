/*
 * Holds a person's name and postal address as a serializable request body for updating an address.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile.request

import kotlinx.serialization.Serializable

/**
 * Decoding input without a country yields "US"; only the two address lines can be reassigned.
 */
@Serializable
data class UpdateAddressDto(
    val city: String,
    val state: String,
    var address1: String,
    var address2: String,
    val zipCode: String,
    val notes: String,
    val country: String = "US",
    val firstName: String,
    val lastName: String,
    val middleName: String,
)
