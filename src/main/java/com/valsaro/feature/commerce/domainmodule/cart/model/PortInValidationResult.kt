/*
 * Reports whether a port-in is eligible, with port-in data and a reason string that may each be
 * null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class PortInValidationResult(
    val isEligible: Boolean,
    val portInData: PortInData?,
    val ineligibilityReason: String?
)
