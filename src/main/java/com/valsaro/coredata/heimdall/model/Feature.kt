/*
 * Serializable model pairing a feature name with its flags; missing fields default to empty
 * values.
 */
package com.valsaro.coredata.heimdall.model

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val feature: String = "",
    val flags: List<FeatureFlag> = emptyList()
)
