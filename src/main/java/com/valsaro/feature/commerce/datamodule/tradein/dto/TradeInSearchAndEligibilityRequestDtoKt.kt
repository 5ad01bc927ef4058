/*
 * Builds the serializable request body from the domain trade-in request. Each transaction and its
 * search criteria are copied field by field, and list order is kept.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibilityRequest
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchCriteria
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInTransaction

/**
 * Each transaction keeps its position, so an empty domain list gives an empty tradeInEligibility
 * list.
 */
fun TradeInSearchAndEligibilityRequest.toDto(): TradeInSearchAndEligibilityRequestDto =
    TradeInSearchAndEligibilityRequestDto(
        tradeInEligibility = tradeInEligibility.map { it.toDto() }
    )

/**
 * The transaction type is passed through unchanged, and the nested criteria use the mapper below.
 */
fun TradeInTransaction.toDto(): TradeInTransactionDto =
    TradeInTransactionDto(
        transactionType = transactionType,
        searchCriteria = searchCriteria.toDto()
    )

/**
 * The serial number and its type are copied without validation or defaults.
 */
fun TradeInSearchCriteria.toDto(): TradeInSearchCriteriaDto =
    TradeInSearchCriteriaDto(
        serialNumberType = serialNumberType,
        serialNumber = serialNumber
    )
