/*
 * Carries a keep-and-switch section's ten text labels, five of them numbered eligible-device
 * entries.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of these keys is missing or null, because every property is a non-null
 * String with no default.
 */
@Serializable
data class KeepAndSwitchSectionDto(
    val keepAndSwitchTitleLabel: String,
    val breakFromCurrentCarrierLabel: String,
    val eligibleDevicesLabel: String,
    val eligibleDevicesList1Label: String,
    val eligibleDevicesList2Label: String,
    val eligibleDevicesList3Label: String,
    val eligibleDevicesList4Label: String,
    val eligibleDevicesList5Label: String,
    val findOutToSwitchLinkLabel: String,
    val keepAndSwitchDetailsLabel: String
)
