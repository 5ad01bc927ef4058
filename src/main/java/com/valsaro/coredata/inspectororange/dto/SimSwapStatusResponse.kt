/*
 * Serializable response carrying a SIM swap status string and nullable device details.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class SimSwapStatusResponse(
    val status: String,
    val deviceDetails: DeviceDetails?
)
