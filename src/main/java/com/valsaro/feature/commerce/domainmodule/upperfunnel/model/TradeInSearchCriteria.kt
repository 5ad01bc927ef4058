package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * What identifies the device to look up, e.g. serialNumberType "IMEI" with the IMEI as
 * serialNumber.
 */
@Serializable
data class TradeInSearchCriteria(
    val serialNumberType: String,
    val serialNumber: String
)
