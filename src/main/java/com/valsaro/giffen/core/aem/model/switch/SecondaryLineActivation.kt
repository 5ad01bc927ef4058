/*
 * Holds the display strings for one activation variant, and only linkText may be null.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryLineActivation(
    val title: String,
    val subTitle: String,
    val linkText: String?,
    val buttonText: String,
)
