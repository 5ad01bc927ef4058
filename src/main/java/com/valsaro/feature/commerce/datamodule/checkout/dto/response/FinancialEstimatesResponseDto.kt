/*
 * Serializable response body that holds a list of PlanDto plans.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class FinancialEstimatesResponseDto(
    val plans: List<PlanDto>
)
