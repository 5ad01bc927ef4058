/*
 * Immutable kotlinx-serializable record holding five text strings.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all five are present.
 */
@Serializable
data class AccountStartAEMContent(
    val title: String,
    val description: String,
    val ctaText: String,
    val subHeader: String,
    val description2: String
)
