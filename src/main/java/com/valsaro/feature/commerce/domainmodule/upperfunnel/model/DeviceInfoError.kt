package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * An error the trade-in service reports for one device, with the text to show and the system's own.
 */
@Serializable
data class DeviceInfoError(
    val code: String,
    val userMessage: String,
    val systemMessage: String
)
