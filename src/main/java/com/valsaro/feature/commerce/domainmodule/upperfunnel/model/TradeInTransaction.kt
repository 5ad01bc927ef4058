/*
 * Serializable pairing of a trade-in transaction type with its search criteria.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class TradeInTransaction(
    val transactionType: String,
    val searchCriteria: TradeInSearchCriteria
)
