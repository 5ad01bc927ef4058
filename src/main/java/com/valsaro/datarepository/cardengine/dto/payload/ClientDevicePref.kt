/*
 * Serializable record pairing a Meta header with typed DevicePrefSubFacts for
 * kotlinx.serialization.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientDevicePref(
    val meta: Meta,
    val subfacts: DevicePrefSubFacts,
)
