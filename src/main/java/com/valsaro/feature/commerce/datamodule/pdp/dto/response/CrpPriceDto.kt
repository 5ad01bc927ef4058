/*
 * Serializable price data: down payment, monthly payment, contract term and promotion list.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the payload decode as null.
 */
@Serializable
data class CrpPriceDto(
    val downPayment: Double? = null,
    val displayDownPayment: String? = null,
    val monthlyPayment: FrpPriceDto? = null,
    val contractTerm: Long? = null,
    val crp: String? = null,
    val promotions: List<String>? = null

)
