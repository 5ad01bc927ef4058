/*
 * Carries ten label strings and an image URL, decoded together as one immutable value by
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding throws if any of the eleven keys is missing.
 */
@Serializable
public data class PSimDevice(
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
