package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * Body of the remove-from-cart call: the cart and token are required; which of line, device and
 * accessory is removed is given by the ids that are set.
 */
@Serializable
data class RemoveFromCartRequestDto(
    val lineId: String?,
    val deviceId: String?,
    val accessoryId: String?,
    val cartId: String,
    val accessToken: String
)
