/*
 * Pairs two strings that kotlinx.serialization decodes together; both keys are required.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class AttUnlockCta (
    val ctaTitle: String,
    val ctaAction: String
)
