/*
 * Holds availability data as decoded by kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

/**
 * Both shipping dates may be absent and then decode as null, while a missing status or preorder
 * flag makes decoding fail.
 */
@Serializable
data class AvailabilityDto(
    val availabilityStatus: String,
    val estimatedShippingFromDateTime: String? = null,
    val estimatedShippingToDateTime: String? = null,
    val preorderCapable: Boolean
)
