package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

/**
 * Serializable model of the payment and AutoPay screen texts. Every String field without a default
 * is required, so the decoder rejects a payload that lacks any of them. Only bannerMessageText and
 * bannerButtonText may be missing, and they decode to null.
 */
@Serializable
data class PaymentAEMContent(
    val titleAutoPay: String,
    val subtitleAutoPay: String,
    val titleBilling: String,
    val subtitleBilling: String,
    val section1: String,
    val switchOnLabelText: String,
    val firstSwitchOnBodyText: String,
    val secondSwitchOnBodyText: String,
    val switchOffLabelText: String,
    val secondSwitchOffBodyText01: String,
    val secondSwitchOffBodyText02: String,
    val secondSwitchOffBodyText03: String,
    val firstSwitchOffBodyText: String,
    val autoPayTermsAndConditionsLinkText: String,
    val addPaymentButtonText: String,
    val autoPayOffPrimaryButtonText: String,
    val autoPayOnPrimaryButtonText: String,
    val section2: String,
    val paymentMethodTitle: String,
    val changePaymentLinkText: String,
    val addBillingAddressButtonText: String,
    val addressVerifiedText: String,
    val billingAddressTitleText: String,
    val googlePayIconContent: String,
    val selectSwitchingPaymentTitle: String,
    val selectSwitchingPaymentCard: String,
    val bannerMessageText: String? = null,
    val bannerButtonText: String? = null,
    val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,
    val zeroDueAutoPayOnEligibleTitle: String,
    val zeroDueAutoPayOnEligibleSubtitle: String,
    val zeroDueAutoPayOnNotEligibleTitle: String,
    val zeroDueAutoPayOnNotEligibleSubtitle: String,
    val amountDueAutoPayOnEligibleTitle: String,
    val amountDueAutoPayOnEligibleSubtitle: String,
    val amountDueAutoPayOnNotEligibleTitle: String,
    val amountDueAutoPayOnNotEligibleSubtitle: String,
    val amountDueAutoPayOffTitle: String,
    val amountDueAutoPayOffSubtitle: String,
    val paymentMethodSummaryTitle: String,
    val paymentMethodSummaryEditButtonText: String,
    val paymentMethodSummarySubtitle: String,
    val paymentMethodSummaryIsEligibleText: String,
    val paymentMethodSummaryIsNotEligibleText: String,
    val paymentMethodSummarySeeDetailsButtonText: String,
    val billingTitle: String,
    val billingTitleEditButtonText: String,
    val billingSubtitle: String,
    val addressVerificationText: String,
    val billingSummaryPrimaryButtonText: String,
    val optOutAutoPayTitle: String,
    val optOutAutoPaySubtitle: String,
    val optOutAutoPayPrimaryButtonText: String,
    val optOutAutoPaySecondaryButtonText: String,
    val notEligibleFlowTitle: String,
    val notEligibleFlowSubtitle: String,
    val notEligibleFlowPrimaryButtonText: String,
    val notEligibleFlowSecondaryButtonText: String,
    val notEligibleChangeTitle: String,
    val notEligibleChangeSubtitle: String,
    val notEligibleChangePrimaryButtonText: String,
    val notEligibleChangeSecondaryButtonText: String,
    val autoPayEnabledTitle: String,
    val autoPayEnabledSubtitle: String,
    val autoPayEnabledSubtitleV2: String,
    val autoPayEnabledPrimaryButtonText: String,
    val autoPayIntentTitle: String,
    val autoPayIntentSubTitle: String,
    val autoPayIntentSubTitleV2: String,
    val autoPayIntentText: String,
    val autoPayIntentTermsAndConditionsLinkText: String,
    val autoPayIntentPrimaryButtonText: String,
    val autoPayIntentSecondaryButtonText: String,
) {
    // This hand-written equals replaces the one a data class would generate, but hashCode is still
    // generated from every constructor property. The two stay consistent only while this method
    // compares exactly the constructor properties. A new property must get its own check below, or
    // two objects could be equal yet hash differently in sets and maps.
    override fun equals(other: Any?): Boolean {
        // Reference identity short-circuits the field-by-field walk, which is the common case when
        // the same decoded instance is compared again.
        if (this === other) return true
        // Uses an is-check rather than a class match, so any value typed as PaymentAEMContent
        // qualifies. A data class cannot be subclassed, so in practice this is an exact type
        // check.
        if (other !is PaymentAEMContent) return false

        // Fields are compared in declaration order and the method returns on the first mismatch.
        // Reordering changes only how soon a difference is found, not the result.
        if (titleAutoPay != other.titleAutoPay) return false
        if (subtitleAutoPay != other.subtitleAutoPay) return false
        if (titleBilling != other.titleBilling) return false
        if (subtitleBilling != other.subtitleBilling) return false
        if (section1 != other.section1) return false
        if (switchOnLabelText != other.switchOnLabelText) return false
        if (firstSwitchOnBodyText != other.firstSwitchOnBodyText) return false
        if (secondSwitchOnBodyText != other.secondSwitchOnBodyText) return false
        if (switchOffLabelText != other.switchOffLabelText) return false
        if (secondSwitchOffBodyText01 != other.secondSwitchOffBodyText01) return false
        if (secondSwitchOffBodyText02 != other.secondSwitchOffBodyText02) return false
        if (secondSwitchOffBodyText03 != other.secondSwitchOffBodyText03) return false
        if (firstSwitchOffBodyText != other.firstSwitchOffBodyText) return false
        if (autoPayTermsAndConditionsLinkText != other.autoPayTermsAndConditionsLinkText) return false
        if (addPaymentButtonText != other.addPaymentButtonText) return false
        if (autoPayOffPrimaryButtonText != other.autoPayOffPrimaryButtonText) return false
        if (autoPayOnPrimaryButtonText != other.autoPayOnPrimaryButtonText) return false
        if (section2 != other.section2) return false
        if (paymentMethodTitle != other.paymentMethodTitle) return false
        if (changePaymentLinkText != other.changePaymentLinkText) return false
        if (addBillingAddressButtonText != other.addBillingAddressButtonText) return false
        if (addressVerifiedText != other.addressVerifiedText) return false
        if (billingAddressTitleText != other.billingAddressTitleText) return false
        if (googlePayIconContent != other.googlePayIconContent) return false
        if (selectSwitchingPaymentTitle != other.selectSwitchingPaymentTitle) return false
        if (selectSwitchingPaymentCard != other.selectSwitchingPaymentCard) return false
        // Both banner fields are nullable, and != on nullable Strings is null-safe. Two nulls
        // count as equal, and null never equals an empty string.
        if (bannerMessageText != other.bannerMessageText) return false
        if (bannerButtonText != other.bannerButtonText) return false
        // Delegates to the nested page model's own equals, so this result depends on how
        // AddOrEditBillingAddressPage defines equality.
        if (addOrEditBillingAddressPage != other.addOrEditBillingAddressPage) return false
        if (zeroDueAutoPayOnEligibleTitle != other.zeroDueAutoPayOnEligibleTitle) return false
        if (zeroDueAutoPayOnEligibleSubtitle != other.zeroDueAutoPayOnEligibleSubtitle) return false
        if (zeroDueAutoPayOnNotEligibleTitle != other.zeroDueAutoPayOnNotEligibleTitle) return false
        if (zeroDueAutoPayOnNotEligibleSubtitle != other.zeroDueAutoPayOnNotEligibleSubtitle) return false
        if (amountDueAutoPayOnEligibleTitle != other.amountDueAutoPayOnEligibleTitle) return false
        if (amountDueAutoPayOnEligibleSubtitle != other.amountDueAutoPayOnEligibleSubtitle) return false
        if (amountDueAutoPayOnNotEligibleTitle != other.amountDueAutoPayOnNotEligibleTitle) return false
        if (amountDueAutoPayOnNotEligibleSubtitle != other.amountDueAutoPayOnNotEligibleSubtitle) return false
        if (amountDueAutoPayOffTitle != other.amountDueAutoPayOffTitle) return false
        if (amountDueAutoPayOffSubtitle != other.amountDueAutoPayOffSubtitle) return false
        if (paymentMethodSummaryTitle != other.paymentMethodSummaryTitle) return false
        if (paymentMethodSummaryEditButtonText != other.paymentMethodSummaryEditButtonText) return false
        if (paymentMethodSummarySubtitle != other.paymentMethodSummarySubtitle) return false
        if (paymentMethodSummaryIsEligibleText != other.paymentMethodSummaryIsEligibleText) return false
        if (paymentMethodSummaryIsNotEligibleText != other.paymentMethodSummaryIsNotEligibleText) return false
        if (paymentMethodSummarySeeDetailsButtonText != other.paymentMethodSummarySeeDetailsButtonText) return false
        if (billingTitle != other.billingTitle) return false
        if (billingTitleEditButtonText != other.billingTitleEditButtonText) return false
        if (billingSubtitle != other.billingSubtitle) return false
        if (addressVerificationText != other.addressVerificationText) return false
        if (billingSummaryPrimaryButtonText != other.billingSummaryPrimaryButtonText) return false
        if (optOutAutoPayTitle != other.optOutAutoPayTitle) return false
        if (optOutAutoPaySubtitle != other.optOutAutoPaySubtitle) return false
        if (optOutAutoPayPrimaryButtonText != other.optOutAutoPayPrimaryButtonText) return false
        if (optOutAutoPaySecondaryButtonText != other.optOutAutoPaySecondaryButtonText) return false
        if (notEligibleFlowTitle != other.notEligibleFlowTitle) return false
        if (notEligibleFlowSubtitle != other.notEligibleFlowSubtitle) return false
        if (notEligibleFlowPrimaryButtonText != other.notEligibleFlowPrimaryButtonText) return false
        if (notEligibleFlowSecondaryButtonText != other.notEligibleFlowSecondaryButtonText) return false
        if (notEligibleChangeTitle != other.notEligibleChangeTitle) return false
        if (notEligibleChangeSubtitle != other.notEligibleChangeSubtitle) return false
        if (notEligibleChangePrimaryButtonText != other.notEligibleChangePrimaryButtonText) return false
        if (notEligibleChangeSecondaryButtonText != other.notEligibleChangeSecondaryButtonText) return false
        if (autoPayEnabledTitle != other.autoPayEnabledTitle) return false
        if (autoPayEnabledSubtitle != other.autoPayEnabledSubtitle) return false
        // The V2 variants are separate properties and are compared independently of their
        // unversioned counterparts. A change to only one of them still makes the objects unequal.
        if (autoPayEnabledSubtitleV2 != other.autoPayEnabledSubtitleV2) return false
        if (autoPayEnabledPrimaryButtonText != other.autoPayEnabledPrimaryButtonText) return false
        if (autoPayIntentTitle != other.autoPayIntentTitle) return false
        if (autoPayIntentSubTitle != other.autoPayIntentSubTitle) return false
        if (autoPayIntentSubTitleV2 != other.autoPayIntentSubTitleV2) return false
        if (autoPayIntentText != other.autoPayIntentText) return false
        if (autoPayIntentTermsAndConditionsLinkText != other.autoPayIntentTermsAndConditionsLinkText) return false
        if (autoPayIntentPrimaryButtonText != other.autoPayIntentPrimaryButtonText) return false
        if (autoPayIntentSecondaryButtonText != other.autoPayIntentSecondaryButtonText) return false

        // Reached only when every property matched, which gives the same result as the equality a
        // data class would generate.
        return true
    }

}
