/*
 * Carries the display text for a terms-and-agreement screen as one serializable set of label
 * strings, including labels for steps, consent, installment plan, and PDF download results.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.policyTermsCondition

import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding fails if any key is missing or null.
 */
@Serializable
data class AgreementViewContentDto(
    val pageTitleLabel: String,
    val stepsTitleLabel: String,
    val currentStepsLabel: String,
    val disclosureLabel: String,
    val consentTitleLabel: String,
    val electronicConsentDetailsLabel: String,
    val applicableTermsLabel: String,
    val applicableTermsLabelDescription: String,
    val installmentPlanAgreementLabel: String,
    val installmentPlanTitleLabel: String,
    val financialPrivacyPolicyDetailsLabel: String,
    val reminderLabel: String,
    val agreeAndContinueButtonLabel: String,
    val installmentPlanSuffixLabel: String,
    val installmentPlanLabel: String,
    val downloadLabel: String,
    val pdfFileNameLabel: String,
    val pdfSavedLabel: String,
    val pdfFailedLabel: String
)
