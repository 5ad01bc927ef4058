/*
 * Serializable wire shape of a rate-plan response, converted to the domain RatePlan by
 * RatePlanDto.toModel.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class RatePlanDto(
    val planInfo: List<PlanInfoDto>,
    val eligibleLines: List<String>,
    val progressionType: String,
    val planType: String,
    val activeGsmLines: Int,
    val autopayEnrolled: Boolean
)
