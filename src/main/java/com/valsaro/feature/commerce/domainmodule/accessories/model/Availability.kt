package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

/**
 * Shipping dates are optional unparsed strings. The status is free text, matched only by
 * isAvailable.
 */
@Serializable
data class Availability(
    val availabilityStatus: String,
    val estimatedShippingFromDateTime: String? = null,
    val estimatedShippingToDateTime: String? = null,
    val preorderCapable: Boolean
)

// True when the status is "AVAILABLE", ignoring case; false for a null availability.
fun Availability?.isAvailable(): Boolean {
    return this?.availabilityStatus.equals("AVAILABLE", true)
}
