/*
 * Converts the agreement screen's content DTO into its domain model by copying nineteen label
 * fields across by name, with no change to any value. The file-level JvmName makes Java callers
 * reach this top-level function through the class AgreementViewContentDtoKt.
 */
@file:JvmName("AgreementViewContentDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.policyTermsCondition

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.policyTermsCondition.AgreementViewContent

/**
 * Maps [AgreementViewContentDto] to [AgreementViewContent] domain model.
 */
fun AgreementViewContentDto.toModel(): AgreementViewContent {
    // Every argument is named, so a new domain field without a default will not compile until it
    // is mapped here. Nothing is defaulted or converted, so each pair of fields must share a type
    // and nullability.
    return AgreementViewContent(
        pageTitleLabel = this.pageTitleLabel,
        stepsTitleLabel = this.stepsTitleLabel,
        currentStepsLabel = this.currentStepsLabel,
        disclosureLabel = this.disclosureLabel,
        consentTitleLabel = this.consentTitleLabel,
        electronicConsentDetailsLabel = this.electronicConsentDetailsLabel,
        applicableTermsLabel = this.applicableTermsLabel,
        applicableTermsLabelDescription = this.applicableTermsLabelDescription,
        installmentPlanAgreementLabel = this.installmentPlanAgreementLabel,
        installmentPlanTitleLabel = this.installmentPlanTitleLabel,
        financialPrivacyPolicyDetailsLabel = this.financialPrivacyPolicyDetailsLabel,
        reminderLabel = this.reminderLabel,
        agreeAndContinueButtonLabel = this.agreeAndContinueButtonLabel,
        installmentPlanSuffixLabel = this.installmentPlanSuffixLabel,
        installmentPlanLabel = this.installmentPlanLabel,
        downloadLabel = this.downloadLabel,
        pdfFileNameLabel = this.pdfFileNameLabel,
        pdfSavedLabel = this.pdfSavedLabel,
        pdfFailedLabel = this.pdfFailedLabel
    )
}
