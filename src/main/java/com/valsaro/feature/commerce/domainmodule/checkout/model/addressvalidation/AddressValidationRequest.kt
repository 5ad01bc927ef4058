/*
 * Holds one address as non-null strings, from two street lines through country code, plus a source
 * type.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

data class AddressValidationRequest(
    val addressLine1: String,
    val addressLine2: String,
    val cityName: String,
    val stateCode: String,
    val postalCode: String,
    val countryCode: String,
    val sourceType: String,
)
