/*
 * Holds the cart's physical SIM device labels and image URL as a serializable record.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing or null.
 */
@Serializable
data class PSimDeviceDto(
    val newLineLabel: String,
    val physicalSimCardLabel: String,
    val yourDeviceLabel: String,
    val shippingPhysicalCardLabel: String,
    val imeiLabel: String,
    val taxLabel: String,
    val removeLineLabel: String,
    val shippingAddressLabel: String,
    val shippingMethodLabel: String,
    val estimatedShipDateLabel: String,
    val imageUrl: String
)
