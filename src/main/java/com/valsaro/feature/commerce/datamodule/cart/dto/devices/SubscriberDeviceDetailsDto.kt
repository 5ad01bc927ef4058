package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails
import kotlinx.serialization.Serializable

/**
 * The device on a subscriber line; every field may be absent.
 */
@Serializable
data class SubscriberDeviceDetailsDto(
    val serialNumber: String? = null,
    val make: String? = null,
    val model: String? = null,
    val capacity: String? = null,
    val imageURL: String? = null,
)

/**
 * Missing values become empty strings.
 */
fun SubscriberDeviceDetailsDto.toModel() = SubscriberDeviceDetails(
    serialNumber = serialNumber.orEmpty(),
    make = make.orEmpty(),
    model = model.orEmpty(),
    capacity = capacity.orEmpty(),
    imageURL = imageURL.orEmpty(),
)
