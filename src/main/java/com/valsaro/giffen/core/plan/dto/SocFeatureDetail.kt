package com.valsaro.giffen.core.plan.dto

import kotlinx.serialization.Serializable

/**
 * A single SOC feature: the SOC code, whether the feature is available,
 * and its value.
 */
@Serializable
data class SocFeatureDetail(
    val soc: String,
    val featureAvailable: Boolean,
    val featureValue: String,
)
