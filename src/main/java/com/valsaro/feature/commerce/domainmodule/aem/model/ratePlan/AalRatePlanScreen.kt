/*
 * Holds the label strings and two nested sections of a rate plan screen, decodable through
 * kotlinx.serialization and marked immutable for Compose.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails unless every label and both sections
 * are present and non-null.
 */
@Serializable
@Immutable
data class AalRatePlanScreen(
    val screenTitleLabel: String,
    val headingLinkLabel: String,
    val dueMonthlyLabel: String,
    val dueTodayLinkLabel: String,
    val monthlyAmountLabel: String,
    val planAndTaxesLabel: String,
    val taxesFeesExtraLabel: String,
    val planWithAutoPayLinkLabel: String,
    val saveWithAutoPayLinkLabel: String,
    val saveWithAutoPayEligiblePaymentLinkLabel: String,
    val primaryButtonLabel: String,
    val itemAddedLabel: String,
    val legacySection: LegacySection,
    val autoPayDiscountsSection: AutoPayDiscountsSection
)
