/*
 * Holds nineteen text labels as one read-only value that kotlinx.serialization can decode whole
 * and that Compose can treat as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.policyTermsCondition

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class AgreementViewContent (

    val pageTitleLabel : String,
    val stepsTitleLabel : String,
    val currentStepsLabel : String,
    val disclosureLabel : String,
    val consentTitleLabel : String,
    val electronicConsentDetailsLabel : String,
    val applicableTermsLabel : String,
    val applicableTermsLabelDescription : String,
    val installmentPlanAgreementLabel : String,
    val installmentPlanTitleLabel : String,
    val financialPrivacyPolicyDetailsLabel : String,
    val reminderLabel : String,
    val agreeAndContinueButtonLabel : String,
    val installmentPlanSuffixLabel : String,
    val installmentPlanLabel : String,
    val downloadLabel : String,
    val pdfFileNameLabel: String,
    val pdfSavedLabel : String,
    val pdfFailedLabel : String




        )
