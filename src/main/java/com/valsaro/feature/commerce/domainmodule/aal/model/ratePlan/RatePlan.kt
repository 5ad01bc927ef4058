/*
 * Immutable rate plan data: active line count, autopay flag, eligible lines, plan details, type
 * and progression.
 */
package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

data class RatePlan(
    val activeGsmLines: Int,
    val autopayEnrolled: Boolean,
    val eligibleLines: List<String>,
    val planInfo: List<PlanInfo>,
    val planType: String,
    val progressionType: ProgressionType
)
