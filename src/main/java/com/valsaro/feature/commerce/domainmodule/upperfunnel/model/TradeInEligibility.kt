/*
 * Serializable record pairing an account number with its eligibility flag and device info list.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class TradeInEligibility(
    val accountNumber: String,
    val accountEligibility: Boolean,
    val tradeInDeviceInfo: List<TradeInDeviceInfo>,
)
