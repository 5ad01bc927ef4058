/*
 * Holds the label texts and two nested sections of an add-a-line rate plan screen, decoded with
 * kotlinx.serialization, and maps them to the domain model AalRatePlanScreen. The decoded DTO goes
 * into toModel, which copies each label as is and hands both sections to their own converters.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen

/**
 * No property has a default value, so input missing any field fails to decode instead of yielding
 * a partial screen.
 */
@Serializable
data class AalRatePlanScreenDto(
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
    val legacySection: LegacySectionDto,
    val autoPayDiscountsSection: AutoPayDiscountsSectionDto,
) {
    companion object
}

/**
 * Named arguments keep each label paired with its namesake even if either constructor's order
 * changes; the text is passed through without trimming or checks.
 */
fun AalRatePlanScreenDto.toModel(): AalRatePlanScreen =
    AalRatePlanScreen(
        screenTitleLabel = screenTitleLabel,
        headingLinkLabel = headingLinkLabel,
        dueMonthlyLabel = dueMonthlyLabel,
        dueTodayLinkLabel = dueTodayLinkLabel,
        monthlyAmountLabel = monthlyAmountLabel,
        planAndTaxesLabel = planAndTaxesLabel,
        taxesFeesExtraLabel = taxesFeesExtraLabel,
        planWithAutoPayLinkLabel = planWithAutoPayLinkLabel,
        saveWithAutoPayLinkLabel = saveWithAutoPayLinkLabel,
        saveWithAutoPayEligiblePaymentLinkLabel = saveWithAutoPayEligiblePaymentLinkLabel,
        primaryButtonLabel = primaryButtonLabel,
        itemAddedLabel = itemAddedLabel,
        legacySection = legacySection.toModel(),
        autoPayDiscountsSection = autoPayDiscountsSection.toModel()
    )
