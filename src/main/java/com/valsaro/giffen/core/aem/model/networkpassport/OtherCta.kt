/*
 * Serializable pair of a cta title and its action string, both required.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class OtherCta(
    val ctaTitle: String,
    val ctaAction: String
)
