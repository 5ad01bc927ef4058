/*
 * Serializable call-to-action pairing a display title with an action string.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless both fields are present and non-null.
 */
@Serializable
data class LinkCta(
    val ctaTitle: String,
    val ctaAction: String
)
