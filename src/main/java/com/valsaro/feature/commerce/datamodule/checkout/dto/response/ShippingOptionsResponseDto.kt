package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * shippingOptions must be present and non-null to decode; an empty list still decodes.
 */
@Serializable
data class ShippingOptionsResponseDto(
    val shippingOptions: List<ShippingOptionDto>,
)
