/*
 * MCC settings read from JSON: a nullable on/off flag plus an allowed-code list under key
 * allowed_mcc.
 */
package com.valsaro.giffen.core.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MCCConfigDto(
    val enable: Boolean?,
    @SerialName("allowed_mcc")
    val allowedMcc: List<String>?
)
