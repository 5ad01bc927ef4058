package com.valsaro.feature.commerce.domainmodule.cart.model

/**
 * Copy of the verify-shipping-address screen. Every field has a default, so
 * VerifyShippingAddressStrings() yields the full English screen copy.
 */
data class VerifyShippingAddressStrings(
    val title: String = "Verify address",
    val description: String = "We couldn't verify the address you entered. Please choose the recommended address or edit the one you entered.",
    val recommendedAddressHeader: String = "Recommended address",
    val recommendedE911AddressHeader: String = "Recommended E911 address",
    val confirmButton: String = "Confirm",
    val cancelButton: String = "Cancel",
    val closeButton: String = "Close",
)
