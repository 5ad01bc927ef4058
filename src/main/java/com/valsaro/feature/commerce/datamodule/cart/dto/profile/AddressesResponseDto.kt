package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

/**
 * Root Response DTO (API)
 */
@Serializable
data class AddressesResponseDto(
    val addresses: List<ProfileAddressDto>,
    val notifications: List<ProfileNotificationDto>? = null
)
