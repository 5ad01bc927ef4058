package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

/**
 * An address of a contact; every part may be absent.
 */
@Serializable
data class SubscriberAddressDto(
    val zipCode: String? = null,
    val state: String? = null,
    val city: String? = null,
)
