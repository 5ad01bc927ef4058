package com.valsaro.giffen.core.aem.model.switch

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * Every property is part of the serialized form, including the private ones, so each constructor
 * name is the JSON key to match: renaming one breaks decoding of existing content. No property has
 * a default, so with default Json settings a missing key fails the whole decode. bannerMessageText
 * and bannerButtonText accept null but must still be present. The private properties also take
 * part in equals, hashCode and copy, yet nothing outside this class can read them.
 */
@StabilityInferred(parameters = 1)
@Serializable
data class PaymentAEMContent(
    val titleAutoPay: String,
    val subtitleAutoPay: String,
    val titleBilling: String,
    val subtitleBilling: String,
    private val section1: String,
    val switchOnLabelText: String,
    private val firstSwitchOnBodyText: String,
    private val secondSwitchOnBodyText: String,
    val switchOffLabelText: String,
    private val secondSwitchOffBodyText01: String,
    private val secondSwitchOffBodyText02: String,
    private val secondSwitchOffBodyText03: String,
    private val firstSwitchOffBodyText: String,
    private val autoPayTermsAndConditionsLinkText: String,
    private val addPaymentButtonText: String,
    private val autoPayOffPrimaryButtonText: String,
    private val autoPayOnPrimaryButtonText: String,
    private val section2: String,
    private val paymentMethodTitle: String,
    private val changePaymentLinkText: String,
    private val addBillingAddressButtonText: String,
    private val addressVerifiedText: String,
    private val billingAddressTitleText: String,
    private val googlePayIconContent: String,
    val selectSwitchingPaymentTitle: String,
    val selectSwitchingPaymentCard: String,
    private val bannerMessageText: String?,
    private val bannerButtonText: String?,
    private val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,
    val zeroDueAutoPayOnEligibleTitle: String,
    val zeroDueAutoPayOnEligibleSubtitle: String,
    val zeroDueAutoPayOnNotEligibleTitle: String,
    val zeroDueAutoPayOnNotEligibleSubtitle: String,
    private val amountDueAutoPayOnEligibleTitle: String,
    private val amountDueAutoPayOnEligibleSubtitle: String,
    private val amountDueAutoPayOnNotEligibleTitle: String,
    private val amountDueAutoPayOnNotEligibleSubtitle: String,
    private val amountDueAutoPayOffTitle: String,
    private val amountDueAutoPayOffSubtitle: String,
    private val paymentMethodSummaryTitle: String,
    private val paymentMethodSummaryEditButtonText: String,
    private val paymentMethodSummarySubtitle: String,
    private val paymentMethodSummaryIsEligibleText: String,
    private val paymentMethodSummaryIsNotEligibleText: String,
    private val paymentMethodSummarySeeDetailsButtonText: String,
    private val billingTitle: String,
    private val billingTitleEditButtonText: String,
    private val billingSubtitle: String,
    private val addressVerificationText: String,
    private val billingSummaryPrimaryButtonText: String,
    private val optOutAutoPayTitle: String,
    private val optOutAutoPaySubtitle: String,
    private val optOutAutoPayPrimaryButtonText: String,
    private val optOutAutoPaySecondaryButtonText: String,
    private val notEligibleFlowTitle: String,
    private val notEligibleFlowSubtitle: String,
    private val notEligibleFlowPrimaryButtonText: String,
    private val notEligibleFlowSecondaryButtonText: String,
    private val notEligibleChangeTitle: String,
    private val notEligibleChangeSubtitle: String,
    private val notEligibleChangePrimaryButtonText: String,
    private val notEligibleChangeSecondaryButtonText: String,
    private val autoPayEnabledTitle: String,
    private val autoPayEnabledSubtitle: String,
    private val autoPayEnabledSubtitleV2: String,
    private val autoPayEnabledPrimaryButtonText: String,
    private val autoPayIntentTitle: String,
    private val autoPayIntentSubTitle: String,
    private val autoPayIntentSubTitleV2: String,
    private val autoPayIntentText: String,
    private val autoPayIntentTermsAndConditionsLinkText: String,
    private val autoPayIntentPrimaryButtonText: String,
    private val autoPayIntentSecondaryButtonText: String
)
