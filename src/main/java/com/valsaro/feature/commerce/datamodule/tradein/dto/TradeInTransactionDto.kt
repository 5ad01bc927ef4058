/*
 * A trade-in transaction: its type plus the serial-number search criteria.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInTransactionDto(
    val transactionType: String,
    val searchCriteria: TradeInSearchCriteriaDto
)
