/*
 * Decodes an eSIM device's labels and image URL, then maps them into the domain ESimDevice.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ESimDevice
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class ESimDeviceDto(
    val newLineLabel: String,
    val yourDeviceLabel: String,
    val activatingByESimLabel: String,
    val imeiLabel: String,
    val taxLabel: String,
    val removeLineLabel: String,
    val imageUrl: String
)

/**
 * Arguments are positional Strings, so their order must match ESimDevice's constructor or labels
 * swap silently.
 */
fun ESimDeviceDto.toModel() = ESimDevice(
     newLineLabel,
     yourDeviceLabel,
     activatingByESimLabel,
     imeiLabel ,
     taxLabel ,
     removeLineLabel ,
     imageUrl
)
