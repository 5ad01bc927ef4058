/*
 * Holds the cart purchase summary's device-section labels and total as a serializable transfer
 * object, and copies them unchanged into the domain DeviceSection model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.DeviceSection
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class DeviceSectionDto(
    val deviceLabel: String,
    val eSimLabel: String,
    val pSimLabel: String,
    val imeiLabel: String,
    val deviceTotal: String
)

internal fun DeviceSectionDto.toModel() = DeviceSection(
    deviceLabel = this.deviceLabel,
    eSimLabel = this.eSimLabel,
    pSimLabel = this.pSimLabel,
    imeiLabel = this.imeiLabel,
    deviceTotal = this.deviceTotal
)
