/*
 * Serializable availability record with all fields nullable; the status is a plain string, not an
 * enum.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class Availability(
    val availabilityStatus: String?,
    val preorderCapable: Boolean?,
    val estimatedShippingFromDateTime: String?,
    val estimatedShippingToDateTime: String?
)
