/*
 * Serializable holder of a title and a description string, both required when decoding.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class FindAccountInfoAEM(
    val title: String,
    val description: String
)
