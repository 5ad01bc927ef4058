package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

/**
 * Typed shape of the plans response: the list of eligible plan families.
 */
@Serializable
data class PlansResponseDto(
  val eligiblePlansFamilies: List<EligiblePlanFamily>,
)
