/*
 * Serializable request body carrying an address to validate; countryCode defaults to "USA" and
 * sourceType to "code1" when a caller omits them.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class AddressValidationRequestDto(
    val addressLine1: String,
    val addressLine2: String,
    val cityName: String,
    val stateCode: String,
    val postalCode: String,
    val countryCode: String = "USA",
    val sourceType: String = "code1"
)
