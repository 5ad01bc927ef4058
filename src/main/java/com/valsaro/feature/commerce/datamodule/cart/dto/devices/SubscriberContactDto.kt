/*
 * Serializable subscriber contact in which every field defaults to null, so absent keys still
 * decode.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

@Serializable
data class SubscriberContactDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val addresses: List<SubscriberAddressDto>? = null
)
