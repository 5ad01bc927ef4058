/*
 * Serializable trade-in eligibility result for one account, with its device entries.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInEligibilityDto(
    val accountnumber: String,
    val accounteligibility: Boolean,
    val deviceInfo: List<TradeInDeviceInfoDto>
)
