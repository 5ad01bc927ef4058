/*
 * Serializable record pairing a Meta header with typed DeviceDetailSubFacts for
 * kotlinx.serialization.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientDeviceDetail(
    val meta: Meta,
    val subfacts: DeviceDetailSubFacts,
)
