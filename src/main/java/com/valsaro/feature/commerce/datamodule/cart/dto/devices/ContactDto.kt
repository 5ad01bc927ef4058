/*
 * Serializable payload holding a subscriber's list of addresses.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

@Serializable
data class ContactDto(
    val addresses: List<SubscriberAddressDto>,
)
