/*
 * Serializable pair of a completion state string and a Term, both required when decoding.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class HubTerm(
    val completionState: String,
    val terms: Term,
)
