/*
 * Carries the auto-pay discount section labels decoded via kotlinx.serialization and maps them
 * one-to-one onto the domain AutoPayDiscountsSection.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AutoPayDiscountsSection
import kotlinx.serialization.Serializable

/**
 * All five labels are required non-null Strings with no defaults, so decoding fails when any one
 * is missing.
 */
@Serializable
data class AutoPayDiscountsSectionDto(
    val autoPayTitleLabel: String,
    val autoPayDescriptionLabel: String,
    val autoPaySubheadingLabel: String,
    val autoPayUseDebitLabel: String,
    val changePaymentMethodLabel: String
)

/**
 * Copies each field across by name, with no trimming or fallback values.
 */
fun AutoPayDiscountsSectionDto.toModel(): AutoPayDiscountsSection =
    AutoPayDiscountsSection(
        autoPayTitleLabel = autoPayTitleLabel,
        autoPayDescriptionLabel = autoPayDescriptionLabel,
        autoPaySubheadingLabel = autoPaySubheadingLabel,
        autoPayUseDebitLabel = autoPayUseDebitLabel,
        changePaymentMethodLabel = changePaymentMethodLabel
    )
