/*
 * Serializable wrapper for a list of FeatureDTO entries, which stays null when the list is absent.
 */
package com.valsaro.coredata.heimdall.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeaturesDTO(
    val features: List<FeatureDTO>? = null
)
