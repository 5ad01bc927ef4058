/*
 * Serializable request body whose transaction type is "UPGRADE" unless set.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInDevicesOptionRequestDto(
    val transactionType: String = "UPGRADE",
)
