package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

/**
 * The device on a subscriber line; a missing value in the response becomes an empty string.
 */
@Serializable
data class SubscriberDeviceDetails(
    val serialNumber: String,
    val make: String,
    val model: String,
    val capacity: String,
    val imageURL: String,
)
