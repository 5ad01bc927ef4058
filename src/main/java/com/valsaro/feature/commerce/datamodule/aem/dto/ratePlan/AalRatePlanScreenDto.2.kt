package com.valsaro.feature.commerce.datamodule.aem.dto.ratePlan

import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AalRatePlanScreen

/**
 * Copies each label unchanged, so empty strings pass through as they are. The two nested sections
 * go through their own toModel mappers, which means any decoding rule on those DTOs applies here
 * too.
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
