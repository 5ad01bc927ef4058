/*
 * Holds five text labels for an auto-pay discount section.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails when any label is missing.
 */
@Immutable
@Serializable
data class AutoPayDiscountsSection(
    val autoPayTitleLabel: String,
    val autoPayDescriptionLabel: String,
    val autoPaySubheadingLabel: String,
    val autoPayUseDebitLabel: String,
    val changePaymentMethodLabel: String,
)
