package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * An error the trade-in service reports for one device, with the text to show and the system's own.
 */
data class DeviceInfoError(
    val code: String,
    val userMessage: String,
    val systemMessage: String
)
