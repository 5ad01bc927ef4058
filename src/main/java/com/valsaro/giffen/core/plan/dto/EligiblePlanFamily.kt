/*
 * Serializable record tying one segment string to its eligible plans, with nullable label, notes
 * and promotions.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class EligiblePlanFamily(
    val segment: String,
    val segmentLabel: String?,
    val segmentNotes: String?,
    val promotions: List<PlanPromotion>?,
    val eligiblePlans: List<EligiblePlan>
)
