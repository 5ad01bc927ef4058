/*
 * Search criteria of a trade-in transaction: a serial number and its type.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInSearchCriteriaDto(
    val serialNumberType: String,
    val serialNumber: String
)
