/*
 * Carries one eligible plan offer family's display text, allowed line range, autopay line cap and
 * default discount, per-line details, options, and optional broadband labels.
 */
package com.valsaro.giffen.core.plan.dto

import com.valsaro.giffen.core.aem.model.BroadbandLabels
import kotlinx.serialization.Serializable

/**
 * Because broadbandLabels has a default, kotlinx.serialization lets input omit it and decodes it
 * as null.
 */
@Serializable
data class EligiblePlan(
    val offerFamilyId: String,
    val description: List<String>,
    val displayName: String,
    val taxInclusive: Boolean,
    val minLinesAllowed: Int,
    val maxLinesAllowed: Int,
    val maxAutoPayLines: Int,
    val defaultAutoPayDiscountAmount: Float,
    val linePlanDetails: List<LinePlanDetail>,
    val planOptions: List<PlanOption>,
    val broadbandLabels: List<BroadbandLabels>? = null
)
