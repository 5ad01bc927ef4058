package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

/**
 * Shipping address options of the payment data request: whether a phone number is required and
 * the countries a shipping address may be in.
 */
@Serializable
data class ShippingAddressParameter(
    var phoneNumberRequired: Boolean,
    var allowedCountryCodes: MutableList<CountryCode>
)
