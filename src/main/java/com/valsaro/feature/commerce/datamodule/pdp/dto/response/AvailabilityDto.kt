/*
 * Serializable availability data; every field defaults to null, so absent keys still decode, and
 * shipping-window times stay unparsed strings.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityDto(
    val availabilityStatus: String? = null,
    val preorderCapable: Boolean? = null,
    val estimatedShippingFromDateTime: String? = null,
    val estimatedShippingToDateTime: String? = null,
)
