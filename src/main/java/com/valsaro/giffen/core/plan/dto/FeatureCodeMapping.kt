/*
 * Serializable pairing of a feature code and description with its SocFeatureDetail list.
 */
package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureCodeMapping(
    val featureCode: String,
    val featureDescription: String,
    val socFeatureDetails: List<SocFeatureDetail>
)
