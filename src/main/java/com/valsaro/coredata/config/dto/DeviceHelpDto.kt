/*
 * Holds two optional network-test limits decoded from JSON; a missing key leaves its field null.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceHelpDto(
    @SerialName("network_test_limit_times")
    val networkTestLimitTimes: Int? = null,

    @SerialName("network_test_limit_duration")
    val networkTestLimitDuration: Int? = null
)
