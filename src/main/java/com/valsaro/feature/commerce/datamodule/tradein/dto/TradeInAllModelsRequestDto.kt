/*
 * Serializable request body that carries only a transaction type string.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInAllModelsRequestDto(
    val transactionType: String,
)
