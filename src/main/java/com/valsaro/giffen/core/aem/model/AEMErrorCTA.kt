/*
 * Serializable model; ctaTitle and ctaAction accept null but have no default, while isPrimary
 * defaults to false.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class AEMErrorCTA(
    val ctaTitle: String?,
    val ctaAction: String?,
    val isPrimary: Boolean = false
)
