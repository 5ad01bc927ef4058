package com.valsaro.giffen.core.giffen.networkpassport.eligibility.model

import kotlinx.serialization.Serializable

/**
 * Represents the response from the network type check.
 *
 * @param networkType The reported network type.
 * @param dualESIMSupport Whether the device supports dual eSIM.
 * @param esimSupported Whether the device supports eSIM.
 */
@Serializable
data class NetworkTypeResponse(
    val networkType: String,
    val dualESIMSupport: Boolean,
    val esimSupported: Boolean
)
