package com.valsaro.coredata.heimdall.dto

import kotlinx.serialization.Serializable

/**
 * This is a top-level feature class for Heimdall. Internal only.
 *
 * @property feature The name of the feature.
 * @property flags The flags defined for this feature.
 */
@Serializable
data class FeatureDTO(
    val feature: String? = null,
    val flags: List<FeatureFlagDTO>? = null
)
