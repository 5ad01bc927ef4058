/*
 * Holds the text labels for a keep-and-switch section as one immutable, serializable value, with
 * five numbered eligible-device labels kept as separate fields.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.imei

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding fails unless the input supplies
 * all ten.
 */
@Serializable
@Immutable
data class KeepAndSwitchSection(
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
) {
    /**
     * The empty companion gives a receiver for companion extension functions.
     */
    companion object
}
