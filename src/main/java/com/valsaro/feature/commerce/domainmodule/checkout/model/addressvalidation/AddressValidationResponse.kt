/*
 * Wraps a list of ValidatedAddress entries, which the type allows to be empty.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation

data class AddressValidationResponse(
    val addresses: List<ValidatedAddress>
)
