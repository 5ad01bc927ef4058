/*
 * Serializable record of a device compatibility result that nests BlockStatus and
 * NetworkCompatibility; the three fields with defaults may be missing from decoded input, and the
 * rest are required.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCompatibility(
    val blockStatus: BlockStatus,
    val deviceImei1: String? = null,
    val esimSupported: String,
    val imei: String,
    val networkCompatibility: NetworkCompatibility,
    val serviceUp: Boolean,
    val validEid: String? = null,
    val profileoverriderequired: Boolean? = false
)
