/*
 * Serializable error record holding a code and an optional list of ineligibility types, which may
 * be null.
 */
package com.valsaro.feature.commerce.domainmodule.shopeligibility.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@StabilityInferred(parameters = 0)
@Serializable
data class IneligibilityErrors(
    val code : String,
    val ineligibilityTypes : List<String>?
)
