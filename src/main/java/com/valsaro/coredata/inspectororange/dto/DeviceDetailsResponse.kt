/*
 * Serializable wrapper holding one nullable DeviceDetails value, so callers must handle null.
 */
package com.valsaro.coredata.inspectororange.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetailsResponse(
    val deviceDetails: DeviceDetails?
)
