/*
 * Carries four display strings decoded by kotlinx.serialization; no field has a default, so each
 * must be present.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class AvailableConfirmScreenAEMModel(
    val title: String,
    val description: String,
    val ctaESimAvailableText: String,
    val ctaESimNotAvailableText: String
)
