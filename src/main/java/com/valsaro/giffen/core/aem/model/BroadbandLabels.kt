/*
 * Serializable holder of an effective date-time string and a list of Labels, both required when
 * decoded.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class BroadbandLabels(
    val effectiveDateTime: String,
    val labels:List<Labels>,
)
