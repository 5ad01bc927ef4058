/*
 * Serializable price DTO: down payment, monthly payment, term, promotions.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null; absent promotions become an empty list.
 */
@Serializable
data class CrpPriceDto(
    var downPayment: Double? = null,
    var displayDownPayment: String? = null,
    var monthlyPayment: MonthlyPaymentsDto? = null,
    var contractTerm: Int? = null,
    var crp: String? = null,
    var promotions: List<PromotionDto>? = emptyList()
)
