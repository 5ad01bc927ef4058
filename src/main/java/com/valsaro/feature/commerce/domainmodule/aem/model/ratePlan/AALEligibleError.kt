/*
 * Error model carrying a code, message, description and a list of CTAItem entries, serializable
 * with kotlinx.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Tells Compose these values never change, so equal instances let it skip recomposition.
 */
@Immutable
@Serializable
data class AALEligibleError(
    val code: String,
    val message: String,
    val description: String,
    val cta: List<CTAItem>
)
