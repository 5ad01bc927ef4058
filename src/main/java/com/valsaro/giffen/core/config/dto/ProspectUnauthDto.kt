/*
 * Settings decoded with kotlinx.serialization, nesting the device profiling and MCC sections
 * beside a speed test URL and two string lists.
 */
package com.valsaro.giffen.core.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last two fields have no SerialName, so their JSON keys match the property names, and a JSON
 * null is accepted for any field.
 */
@Serializable
data class ProspectUnauthDto(
    @SerialName("device_profiling")
    val deviceProfilingDto: DeviceProfilingDto?,
    @SerialName("mcc_config")
    val mccConfigDto: MCCConfigDto?,
    @SerialName("speed_test_url")
    val speedTestUrl: String?,
    val autopayDiscountEligibleTypes:List<String>?,
    val pendingOrderRetryErrors: List<String>?
)
