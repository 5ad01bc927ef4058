/*
 * Holds the page title and update button labels as plain strings that kotlinx.serialization can
 * decode and encode.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails if either key is missing.
 */
@Immutable
@Serializable
data class EditShippingMethodContent(
    val pageTitleLabel: String,
    val updateButtonTitleLabel: String,
)
