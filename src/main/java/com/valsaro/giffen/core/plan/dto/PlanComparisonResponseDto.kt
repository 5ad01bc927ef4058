/*
 * Serializable response wrapping only a list of feature code mappings.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlanComparisonResponseDto(
    val featureCodeMapping: List<FeatureCodeMapping>,
)
