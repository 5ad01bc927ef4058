/*
 * Request body for fetching shipping options, with three required String fields encoded under
 * their SerialName keys.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionsRequestDto(
    @SerialName("cartId")
    val cartId: String,
    @SerialName("zipCode")
    val zipCode: String,
    @SerialName("proximity")
    val proximity: String
)
